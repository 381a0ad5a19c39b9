package com.elritix.data

import com.common.utils.toDomainModel
import app.book.BookmarkEntity
import app.book.ExtendBookShelfEntity
import app.codec.ChapterContentCodec
import app.model.AdFreeExchangeData
import app.model.BookAdFreeTime
import app.model.ConsumeData
import app.model.ConsumeItem
import app.model.EndPageBook
import app.model.EndPageChapterContent
import app.model.ExchangeData
import app.model.ExchangeHeaderData
import app.model.ExchangeMallList
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import app.model.RankBook
import app.model.RankingBookList
import app.model.RankingTabList
import app.model.ReaderExchangeList
import app.model.ShareInfo
import com.facebook.appevents.g_2
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.BookAdFreeTimeModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.ExchangeListModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReaderExchangeListModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab

 /**
  * Picks one conversion by kind and applies it to value. The caller must pass the type that kind
  * casts to, or a ClassCastException is thrown. Any kind not listed falls through to the
  * SubRecommendModel branch.
  */
 class SwitchMapper(val kind:Int):(Any?)->Any? {
    override operator fun invoke(value:Any?):Any? { 
     // Several kinds share a body and give identical results: 0 and 1; 2 and 8 to 11; 13, 14 and
     // 16; 21 and 26; 22 and 28.
     return when(this.kind){
      // The List cast does not check element types, so a wrong element type only fails inside map.
      0-> (value as List<ExtendBookShelfEntity>).map{(i_2.R(it))}
      1-> (value as List<ExtendBookShelfEntity>).map{(i_2.R(it))}
      2-> g_2.I(value as MessageModel)
      3-> {
        val items = value as List<BookmarkEntity>
        items.map{i_2.Q(it)}
      }
      // Passes the Boolean through unchanged; a null value makes the cast throw.
      4-> (value as Boolean)
      5-> (value as BookAdFreeTimeModel).run{BookAdFreeTime(countdown)}

      6-> (value as ReaderExchangeListModel).run{ 
        ReaderExchangeList( 
          balance = balance, 
          consumeData = consumeList.run{ 
            // The titles are fixed keys rather than text from the model; only the prices come from
            // the server.
            ConsumeData( 
              autoRead = autoRead.run{ 
               ConsumeItem( 
                key = "auto_read", 
                price = price 
              )
             },
              audioBook = audioBook.run{ 
               ConsumeItem( 
                key = "audiobook", 
                price = price 
              )
             })
         },
          adFreeData = adFreeExchangeData.run{ 
            AdFreeExchangeData( 
              id = id, 
              type = type, 
              price = price, 
              freeAdTime = freeAdTime, 
              title = title, 
              subTitle = subTitle 
            )
         })
       }
      7-> (value as ExchangeListModel).run{ 
        // totalBalance is derived here, for example balance 120 plus vouchers 30 gives 150.
        ExchangeMallList( 
          balance = balance, 
          voucherBalance = vouchers, 
          headerData = headerData.run{ 
           ExchangeHeaderData( 
            price = price, 
            desc = subTitle 
          )
         },
          exchangeList = exchangeList.run{ 
           map { item ->
            ExchangeData( 
              id = item.id, 
              type = item.type, 
              price = item.price, 
              freeAdTime = item.freeAdTime, 
              title = item.title, 
              subTitle = item.subTitle 
            )
           }
         },
          totalBalance = balance + vouchers 
        )
       }
      8-> (value as MessageModel).toDomainModel()

      9-> (value as MessageModel).toDomainModel()

      10-> (value as MessageModel).toDomainModel()

      11-> (value as MessageModel).toDomainModel()

      12-> (value as ShareInfoModel).run{ShareInfo(content,img,link,title)}
      13, 14, 16-> l_2.X(value as PaymentResultModel)
      15-> l_2.W(value as PaymentOrderModel)

      // A null bookCover stays null, because g_2.H is only called on a present cover. The same
      // rule applies to cover in kind 24.
      17-> (value as RankingBookListModel).run{ 
        RankingBookList( 
          title = title, 
          list = list.run{ 
           ArrayList<Any>(map { item ->
            RankBook( 
              bookId = item.bookId, 
              sectionId = item.sectionId, 
              name = item.name, 
              wordCount = item.wordCount, 
              status = item.bookStatus, 
              intro = item.intro, 
              category = item.category, 
              bookCover = item.bookCover?.let{g_2.H(it)}, 
              subCategory = item.subCategory, 
              bookTags = item.bookTags, 
              shortIntro = item.shortIntro, 
              authorName = item.authorName, 
              score = item.score, 
              totalPv = item.totalPv, 
              vipBookLabel = item.vipBookLabel, 
              dataId = item.dataId, 
              rankGroupId = item.rankGroupId, 
              rankType = item.rankType, 
              sourceTotalPv = item.sourceTotalPv, 
              traceId = item.traceId 
            )
           })
         }
        )
       }
      18-> (value as RankingTabListModel).run{ 
        RankingTabList( 
          list = list.run{ 
           ArrayList<Any>(map { item ->
            RankingTab( 
              iconUrl = item.iconUrl, 
              iconUrlActive = item.iconUrlActive, 
              rankingSelectList = item.list.run{ 
               // This inner item shadows the outer one, so the fields below read from the
               // selection, not the tab.
               map { item ->
                RankingSelect( 
                  dataType = item.dataType, 
                  rankId = item.rankId, 
                  rankTitle = item.rankTitle, 
                  iconUrl = item.iconUrl, 
                  iconUrlActive = item.iconUrlActive, 
                  rankType = item.rankType 
                )
               }
             },
              rankTypeId = item.rankTypeId, 
              rankTypeTitle = item.rankTypeTitle, 
              rankGroupId = item.rankGroupId, 
              rankGroupTitle = item.rankGroupTitle 
            )
           })
         }
        )
       }

      // Reports only whether any book came back; the books themselves are dropped.
      19-> (value as RecommendModel).data.isNotEmpty()
      20-> (value as NewGenreListModel).run{NewGenreList( 
          list = list.run{ 
           ArrayList(map { item ->
            NewGenreGroup( 
              title = item.title, 
              item = item.items.run{ 
               ArrayList<Any>(map { item ->
                NewGenreItem( 
                  group_id = item.groupId, 
                  group_img = item.groupImg, 
                  group_name = item.groupName, 
                  sort = item.sort 
                )
               })
             }
            )
           })
         }
        )}
      21-> l_2.Y(value as RecommendModel)

      22-> l_2.Z(value as StoreRecommendModel)

      23-> {
        val models = value as EndPageBookModel

        // Decrypts each chapter's content and returns the model with the decoded chapters
        models.copy(chapters = models.chapters.map{
          // The book id is the key; the decrypted bytes are decoded as UTF-8.
          it.copy(content = String(ChapterContentCodec.decrypt(models.bookId,it.chapter_id,it.content)))
        })
      }
      24-> (value as EndPageBookModel).run{ 
          // Chapter content is copied as stored; it is plain text only if kind 23 has already run
          // on this model.
          EndPageBook( 
            bookId = bookId, 
            wordCount = wordCount, 
            label = label, 
            status = status, 
            subclassId = subclassId, 
            authorName = authorName, 
            shortIntro = shortIntro, 
            sectionId = sectionId, 
            lastChapterId = lastChapterId, 
            lastChapterTitle = lastChapterTitle, 
            name = name, 
            bookAddonIcon = bookAddonIcon, 
            intro = intro, 
            subclassName = subclassName, 
            readNumber = readNumber, 
            cover = cover?.let{g_2.H(it)}, 
            totalRows = totalRows, 
            posId = posId, 
            continueChapterId = continueChapterId, 
            badgeText = badgeText, 
            recommendText = recommendText, 
            chapters = chapters.run{ 
              ArrayList<Any>(map { item ->
                EndPageChapterContent( 
                  id = item.chapter_id, 
                  title = item.chapter_title, 
                  content = item.content 
                )
              })
            },
            score = score, 
            totalPv = totalPv,
            bookTags = bookTags,
          )
      }
      // Keeps only the IDs, in the order they arrive.
      25-> (value as RecommendModel).data.map{it.id}

      26-> l_2.Y(value as RecommendModel)
      27-> {
          val items = value as List<BookModel>
          items.map{l_2.Q(it)}
      }
      28-> l_2.Z(value as StoreRecommendModel)
      else-> l_2.a0(value as SubRecommendModel)

    }
   }
 }
