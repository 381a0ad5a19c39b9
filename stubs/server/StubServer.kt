// Stand-in for the app's REST server (which can't be had here): the endpoints of app.api2.ApiService,
// comment.api.CommentApi and app.search.network.SearchApi that the app's jobs call, over the JDK's
// HTTP server, answering in the app's format (bare snake_case JSON; errors as non-2xx {code, message};
// a Date header) from StubState. Run it with main() (README) or start() it in a test.
package stub.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import stub.server.StubState.Companion.int
import stub.server.StubState.Companion.list
import stub.server.StubState.Companion.map
import stub.server.StubState.Companion.str

class StubServer(val state: StubState) {

    /**
     * One request: the caller (from the Authorization token, may be none) and all its parameters. A
     * token the server doesn't hold (expired, or from before a restart) is an expired login.
     */
    class Call(val user: StubState.User?, val params: Map<String, Any?>, val token: String? = null) {
        fun int(name: String) = int(params[name])
        fun str(name: String) = str(params[name])
        fun me() = user ?: throw if (token.isNullOrEmpty()) loginRequired() else tokenExpired()
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val routes = HashMap<String, (Call) -> Any?>()
    // The error reports web pages sent (v1/report.error_submit), oldest first.
    data class ErrorReport(val userId: Int, val content: String, val pageUrl: String, val screenshotBytes: Int)
    val errorReports = ArrayList<ErrorReport>()
    // The feedback users sent (the seed's, then v1/feedback.add), oldest first; a reply names its parent.
    data class Feedback(val id: Int, val userId: Int, val parentId: Int, val type: Int, val content: String, val time: Long, val images: Int)
    val feedbacks = ArrayList(state.feedbacks.map { f ->
        Feedback(int(f["id"]), int(f["user_id"]), int(f["parent_id"]), int(f["type"]), str(f["content"]), StubState.now() - int(f["days_ago"]) * 86400L, 0)
    })
    // The team's replies their users have seen (v1/feedback.detail); a feedback with one not seen has a new reply.
    val seenReplies = HashSet<Int>()
    // The avatars users uploaded (v1/user.upload_avatar): the image's bytes by user id.
    val avatars = HashMap<Int, ByteArray>()
    // The site messages (v1/siteMessage.getList) by type (1 system, 2 activities, 3 comments, 4 follows, 5 writers),
    // to one user or, with userId 0, to everyone (the seed's, sent days_ago before the start); the ids each user has read,
    // and those each user has deleted (gone from that user's list).
    data class SiteMessage(val id: Int, val userId: Int, val type: Int, val title: String, val content: String,
                           val deepLink: String, val time: Long)
    val siteMessages = ArrayList(state.notices.map { m ->
        SiteMessage(int(m["id"]), 0, int(m["type"]), str(m["title"]), str(m["content"]), str(m["deep_link"]), StubState.now() - int(m["days_ago"]) * 86400L)
    })
    val readMessages = HashSet<Pair<Int, Int>>()
    val deletedMessages = HashSet<Pair<Int, Int>>()
    // The sign-in accounts linked to each user (v1/user.bindsns, v1/user.snscancel): site -> the account's nick.
    val linkedAccounts = HashMap<Int, LinkedHashMap<String, String>>()
    // The site user each LINE account signs in (v1/user.sns) and is linked to: LINE user id -> user id.
    val lineUsers = HashMap<String, Int>()
    // E-mail codes (v1/user.send_email): the last code sent to each address, as its mailbox would hold it; each user's
    // verified email (v1/user.check_emailcode with send_type bind, v1/user.set_email) and password (v1/user.email_set_pass).
    val emailCodes = HashMap<String, String>()
    val emails = HashMap<Int, String>()
    // The chapter problems readers report (v1/feedback.add_chapter_error), oldest first.
    val chapterErrors = ArrayList<Map<String, Any?>>()
    // The paragraph (what_paragraph) of each paragraph comment, by comment id.
    val commentParagraphs = HashMap<Int, Int>()
    val passwords = HashMap<String, String>()
    // The changes asked of each store row (v1/recommend.get_more with is_only_current 1): row id -> count.
    val rowChanges = HashMap<Int, Int>()
    private var server: HttpServer? = null

    val port get() = server!!.address.port

    fun start(port: Int = 0): StubServer {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() = server?.stop(0)

    private fun handle(ex: HttpExchange) {
        var status = 200
        val body = try {
            val path = ex.requestURI.path.trim('/')
            val token = ex.requestHeaders.getFirst("Authorization")
            val call = Call(state.userOf(token), params(ex), token)
            val route = routes[path] ?: routes[path.replace(Regex("/\\d+"), "/{id}")]
                ?: throw ApiError(404, 404, "no endpoint $path")
            route(call) ?: mapOf("code" to 0, "message" to "ok")
        } catch (e: ApiError) {
            status = e.status
            mapOf("code" to e.code, "message" to e.message)
        } catch (e: Exception) {
            status = 400
            mapOf("code" to 400, "message" to e.toString())
        }
        val bytes = json.toJson(body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.responseHeaders.add("Date", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)))
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Query, form and JSON body parameters in one map; path ids as "path0", "path1". */
    private fun params(ex: HttpExchange): Map<String, Any?> {
        val p = HashMap<String, Any?>()
        fun form(s: String?) = s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val kv = it.split('=', limit = 2)
            p[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
        form(ex.requestURI.rawQuery)
        Regex("/(\\d+)").findAll(ex.requestURI.path).forEachIndexed { i, m -> p["path$i"] = m.groupValues[1] }
        val bytes = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        // A multipart body (uploads): each text part under its name, each file part as its bytes.
        if (type.startsWith("multipart/")) {
            val boundary = "--" + type.substringAfter("boundary=").trim('"')
            bytes.toString(Charsets.ISO_8859_1).split(boundary).forEach { part ->
                val head = part.substringBefore("\r\n\r\n", "")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
                val body = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                val text = String(body.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
                p[name] = when {
                    "filename=" in head -> body.toByteArray(Charsets.ISO_8859_1)
                    "application/json" in head -> json.fromJson(text)
                    else -> text
                }
            }
            return p
        }
        val text = bytes.toString(Charsets.UTF_8)
        if (text.trimStart().startsWith("{")) p.putAll(map(json.fromJson(text))) else form(text)
        return p
    }

    // ---- JSON shapes, as the app's models read them

    fun book(b: StubState.Book): Map<String, Any?> = linkedMapOf(
        "book_id" to b.id, "section_id" to b.sectionId, "book_name" to b.name, "author_name" to b.author,
        "book_intro" to b.intro, "book_short_intro" to b.intro, "book_tags" to b.tags,
        "book_chapters" to b.chapters.size, "last_chapter_id" to b.chapters.last().id,
        "last_chapter_title" to b.chapters.last().title, "book_words" to b.chapters.sumOf { it.text.length },
        "book_status" to b.status, "class_name" to genre(b.genreId)["name"], "subclass_name" to genre(b.genreId)["name"],
        "book_cover" to mapOf("vert" to "", "horz" to ""), "book_update" to StubState.now(),
        "whole_subscribe" to false, "vote_number" to (state.votes[b.id] ?: 0), "read_num" to state.users.values.count { b.id in it.readLogs },
        "author_info" to mapOf("author_name" to b.author), "age_class" to b.ageClass, "copyright" to b.copyright)

    private fun genre(id: Int) = state.genres.map { map(it) }.firstOrNull { int(it["id"]) == id } ?: emptyMap()

    fun chapter(c: StubState.Chapter) = linkedMapOf(
        "chapter_id" to c.id, "book_id" to c.bookId, "chapter_title" to c.title, "chapter_vip" to if (c.price > 0) 1 else 0,
        "chapter_code" to c.seq, "chapter_sequence" to c.seq, "chapter_words" to c.text.length,
        "chapter_price" to c.price, "chapter_pubtime" to 0)

    /** A chapter as ChapterDetailModel reads it; its neighbours come as the same model without content. */
    fun detail(c: StubState.Chapter, withContent: Boolean = true): Map<String, Any?> {
        val all = state.book(c.bookId).chapters
        return linkedMapOf<String, Any?>("id" to c.id, "name" to c.title, "vip" to if (c.price > 0) 1 else 0,
            "content" to if (withContent) StubState.encodeContent(c.bookId, c.id, c.text) else "", "utime" to 0,
            "chapter_code" to c.seq).apply {
            if (withContent) {
                put("prev_chapter", all.getOrNull(c.seq - 2)?.let { detail(it, false) })
                put("next_chapter", all.getOrNull(c.seq)?.let { detail(it, false) })
            }
        }
    }

    /** A user's cloud shelf, latest first, as bookshelf.pull lists it. */
    fun shelfList(u: StubState.User) = u.shelf.entries.reversed().map { (id, time) ->
        book(state.book(id)) + mapOf("tid" to id.toString(), "name" to state.book(id).name, "fav_time" to time) +
            (u.shelfOrder[id] ?: emptyMap()) // the order the device synced
    }

    fun balance(u: StubState.User) = mapOf("coin" to u.coin, "premium" to u.premium, "dedicated_premium" to 0)

    fun user(u: StubState.User) = linkedMapOf("user_id" to u.id, "user_nick" to u.nick, "user_coin" to u.coin,
        "user_premium" to u.premium, "user_reg_time" to u.regTime, "user_vip_expiry" to u.vipExpiry,
        "vip_state" to (u.vipExpiry > StubState.now()), "sign_in" to (LocalDate.now() in u.signDays),
        "user_email" to (emails[u.id] ?: ""), "user_email_verify" to (if (u.id in emails) 1 else 0),
        "user_identity" to (if (linkedAccounts[u.id].isNullOrEmpty()) 1 else 2)) // a guest 1, an account a sign-in links 2

    fun comment(c: StubState.Comment) = linkedMapOf("comment_id" to c.id,
        "comment_type" to c.type, "comment_target" to c.target, "user_id" to c.user.id, "user_nick" to c.user.nick,
        "comment_content" to c.content, "comment_time" to c.time, "comment_timeseconds" to c.time, "vote_num" to c.likes.size,
        "parent_id" to c.parentId, "chapter" to mapOf("chapter_id" to c.chapterId))

    fun page(items: List<Any?>, offset: Int, limit: Int): Map<String, Any?> {
        val end = minOf(items.size, offset + (if (limit > 0) limit else items.size))
        return linkedMapOf("data" to if (offset < end) items.subList(offset, end) else emptyList(),
            "total" to items.size, "next_offset" to if (end < items.size) end else -1)
    }

    /** Newest first; order 1: most liked first, then newest. */
    private fun sorted(all: List<StubState.Comment>, c: Call) =
        if (c.int("order") == 1) all.reversed().sortedByDescending { it.likes.size } else all.reversed()

    private fun books(ids: Any?) = list(ids).mapNotNull { state.books[int(it)] }.map { book(it) }

    private fun route(vararg paths: String, f: (Call) -> Any?) = paths.forEach { routes[it] = f }

    /**
     * The LINE account (user id to display name) of a stand-in LINE token, "profile.nonce.signature"
     * (stubs/com/linecorp/linesdk), checked as a server asks LINE: one the stand-in LINE service didn't sign is refused.
     */
    private fun lineAccount(token: String): Pair<String, String> {
        val parts = token.split('.')
        val signature = MessageDigest.getInstance("SHA-256").digest("stand-in LINE service.${parts[0]}.${parts.getOrElse(1) { "" }}".toByteArray())
        if (parts.size != 3 || parts[2] != signature.joinToString("") { "%02x".format(it) }) throw ApiError(400, 1003, "LINE token not valid")
        val profile = String(Base64.getUrlDecoder().decode(parts[0])).split('\n', limit = 2)
        return profile[0] to profile.getOrElse(1) { "" }
    }

    init {
        // user and login: a guest registers by its device and gets a token
        route("v1/user.auto_register", "v1/user.register") { c ->
            val (u, token) = state.register(c.str("device_id").ifEmpty { c.str("mobile") }, c.params["nickname"] as String?)
            mapOf("token" to token, "uid" to u.id, "nick" to u.nick,
                "user" to user(u) + mapOf("uid" to u.id, "token" to token))
        }
        route("v1/user.info") { c -> user(c.me()) }
        route("v1/user.userCenterMotionMenu") { _ -> state.menus }
        route("v1/user.surplus") { c -> balance(c.me()) }
        route("v1/user.read_prefer_save") { c -> c.me().readPrefers = list(c.params["class_ids"]).map { int(it) }; null }
        route("v1/pr2/class/opt") { c -> c.me().subclassPrefers[c.int("section")] = list(c.params["subclass_ids"]).map { int(it) }; null }
        route("v1/user.cost_list") { c ->
            c.me().costs.map { it + book(state.book(int(it["book_id"]))) }
                .let { page(it, c.int("offset"), c.int("limit"))["data"] }
        }
        // store and home (a row's books carry the recommendation's trace id, which a tap reports)
        route("v1/recommend.index", "v1/recommend.index2") { c ->
            state.sections.map { s -> map(s).let { mapOf("id" to it["id"], "name" to it["title"], "data" to books(it["book_ids"]).map { b -> b + ("trace_id" to "t${it["id"]}-${b["book_id"]}") }, "more_url" to "lmxsapp://navigator/more/${it["id"]}", "more_target" to "more") } }
                // then the rankings as one row: their names (each opening its ranking) over the first one's books
                .plus(state.rankings.map { map(it) }.let { rs -> if (rs.isEmpty()) emptyList() else listOf(mapOf("id" to 9, "name" to "Rankings", "data" to books(rs[0]["book_ids"]),
                    "tabs" to rs.map { r -> mapOf("rank_id" to r["id"], "rank_name" to r["title"], "deep_link" to "lmxsapp://navigator/ranking/${r["id"]}") })) })
        }
        // a discount row: its books a page at a time from next_id
        route("v1/recommend.discoun_book") { c ->
            val s = state.sections.map { map(it) }.firstOrNull { int(it["id"]) == c.int("id") } ?: throw ApiError(404, 404, "no row")
            mapOf("id" to s["id"], "name" to s["title"], "data" to page(books(s["book_ids"]), c.int("next_id"), c.int("limit"))["data"])
        }
        // the discover tab's channels: one a genre, its id 100 past the genre's (so that it names no row)
        route("v1/index.channelList") { _ -> mapOf("list" to state.genres.map { g -> map(g).let { mapOf("channel_id" to (100 + int(it["id"])).toString(), "name" to it["name"]) } }) }
        route("v1/banner.indexV2") { _ ->
            state.banners.map { b -> map(b).let { mapOf("id" to it["id"], "title" to it["title"], "content" to (state.books[int(it["book_id"])]?.intro ?: ""), "cover" to "", "url" to "lmxsapp://navigator/novel/detail/${int(it["book_id"])}") } }
        }
        // discover: a row's "more" list and a sub-recommend or channel page (rows of a section row or of a genre's books)
        // a row's change (is_only_current 1: only its current batch) is its next batch, as many books, of the row's books and
        // then the store's others in turn; else (the "more" list) the row's books
        route("v1/recommend.get_more") { c ->
            val s = state.sections.map { map(it) }.firstOrNull { int(it["id"]) == int(c.params["tj_id"]) } ?: throw ApiError(404, 404, "no row")
            val ids = list(s["book_ids"]).map { int(it) }
            val shown = if (c.int("is_only_current") != 1) ids else ids.plus(state.books.keys.filter { it !in ids }).let { all ->
                val turn = synchronized(state) { rowChanges.merge(int(s["id"]), 1, Int::plus)!! }
                ids.indices.map { all[(turn * ids.size + it) % all.size] }
            }
            mapOf("id" to s["id"], "name" to s["title"], "data" to books(shown))
        }
        route("v1/item_recommend.index") { c ->
            val s = state.sections.map { map(it) }.firstOrNull { int(it["id"]) == c.int("id") }
            val g = state.genres.map { map(it) }.firstOrNull { 100 + int(it["id"]) == c.int("id") }
            when {
                s != null -> mapOf("title" to s["title"], "data" to listOf(mapOf("id" to s["id"], "name" to s["title"], "data" to books(s["book_ids"]))))
                g != null -> mapOf("title" to g["name"], "data" to listOf(mapOf("id" to g["id"], "name" to g["name"],
                    "data" to state.books.values.filter { it.genreId == int(g["id"]) }.map { book(it) })))
                else -> throw ApiError(404, 404, "no recommendation")
            }
        }
        route("v1/index.guessyoulike") { c ->
            state.books.values.filter { c.user == null || it.id !in c.user.shelf }.map { book(it) }
                .let { page(it, c.int("offset"), c.int("limit"))["data"] }
        }
        route("v1/bookRank.list", "v1/bookRank2.list") { _ ->
            val ranks = state.rankings.map { r -> map(r).let { mapOf("rank_id" to it["id"], "rank_title" to it["title"]) } }
            mapOf("list" to listOf(mapOf("rank_type_id" to 1, "rank_type_title" to "Books", "rank_group_id" to 1, "rank_group_title" to "Books", "item" to ranks)))
        }
        route("v1/bookRank.book_list", "v1/bookRank2.book_list") { c ->
            val r = state.rankings.map { map(it) }.firstOrNull { int(it["id"]) == c.int("rank_id") } ?: throw ApiError(404, 404, "no ranking")
            val all = books(r["book_ids"])
            val limit = c.int("limit").takeIf { it > 0 } ?: all.size
            mapOf("title" to r["title"], "list" to page(all, (maxOf(c.int("page"), 1) - 1) * limit, limit)["data"])
        }
        route("v1/book.classlist") { _ -> state.genres.map { g -> map(g).let { mapOf("class_id" to it["id"], "class_name" to it["name"]) } } }
        route("v1/recommend.tag_group_list") { _ ->
            mapOf("list" to state.genres.map { map(it) }.groupBy { it["group"] }.map { (group, gs) ->
                mapOf("title" to group, "items" to gs.mapIndexed { i, g -> mapOf("group_id" to g["id"], "group_name" to g["name"], "group_img" to "", "sort" to i) })
            })
        }
        // book detail, catalogue, chapters
        route("v1/book.show") { c -> book(state.book(c.int("book_id"))) }
        route("v1/book.batch") { c -> books(c.params["book_id"]) }
        route("v1/book/{id}/simple_chapters") { c ->
            val chapters = state.book(c.int("path0")).chapters.map { chapter(it) }
            mapOf("chapters" to if (c.int("sort") == 1) chapters.reversed() else chapters, "chapter_count" to chapters.size)
        }
        route("v1/chapter/{id}/{id}") { c ->
            detail(state.read(c.user, c.int("path0"), c.int("path1"), c.int("auto_subscribe") == 1))
        }
        route("v1/chapter2/{id}/{id}") { c ->
            val before = c.user?.let { it.coin + it.premium } ?: 0
            val ch = state.read(c.user, c.int("path0"), c.int("path1"), c.int("auto_subscribe") == 1)
            val spent = c.user?.let { before - it.coin - it.premium } ?: 0
            linkedMapOf("success" to 1, "code" to 0, "desc" to "", "chapter" to detail(ch),
                "balance" to c.user?.let { balance(it) }, "this_subscribe" to if (spent > 0) 1 else 0,
                "subscribe_price" to spent, "length" to ch.text.length)
        }
        route("v1/chapter.subscribe_tips2") { c ->
            val ch = state.chapter(c.int("book_id"), c.int("chapter_id"))
            mapOf("chapter_id" to ch.id, "chapter_title" to ch.title, "chapter_price" to ch.price, "original_price" to ch.price)
        }
        route("v1/chapter.ordered") { c ->
            val u = c.me()
            mapOf("chapter_ids" to state.book(c.int("book_id")).chapters.filter { it.id in u.bought }.map { it.id },
                "coin" to u.coin, "premium" to u.premium, "whole_subscribe" to false)
        }
        route("v1/chapter.batch_tips") { c ->
            val ids = list(c.params["chapter_id"] ?: c.params["chapter_ids"]).map { int(it) }
            val chosen = state.book(c.int("book_id")).chapters.filter { it.id in ids }
            mapOf("start_chapter_title" to chosen.firstOrNull()?.title, "end_chapter_title" to chosen.lastOrNull()?.title,
                "count" to chosen.size, "origin_price" to chosen.sumOf { it.price },
                "real_price" to chosen.filter { !state.isReadable(c.user, it) }.sumOf { it.price })
        }
        route("v1/chapter.download_batch_list") { c ->
            val rest = state.book(c.int("book_id")).chapters.dropWhile { it.id < c.int("begin_chapter_id") }
            val options = listOf(1, 5, 10, rest.size).filter { it <= rest.size && it > 0 }.distinct().map { n ->
                val chosen = rest.take(n)
                mapOf("chapter_num" to n, "chapter_id" to chosen.last().id, "chapter_title" to chosen.last().title, "count" to n,
                    "origin_price" to chosen.sumOf { it.price },
                    "real_price" to chosen.filter { !state.isReadable(c.user, it) }.sumOf { it.price })
            }
            mapOf("data" to options, "whole_subscribe" to 0, "default_selected_number" to (options.lastOrNull()?.get("chapter_num") ?: 0))
        }
        route("v1/chapter.batch2", "v1/chapter.batch3") { c ->
            val b = state.book(c.int("book_id"))
            val ids = list(c.params["chapter_id"] ?: c.params["chapter_ids"]).map { int(it) }
            val chosen = if (ids.isNotEmpty()) b.chapters.filter { it.id in ids }
                else b.chapters.dropWhile { it.id < c.int("begin_chapter_id") }.take(c.int("chapter_num"))
            mapOf("code" to 0, "price" to state.buy(c.user, chosen), "balance" to balance(c.me()))
        }
        route("v1/book.vote2") { c ->
            c.me()
            state.book(c.int("book_id"))
            synchronized(state) { state.votes.merge(c.int("book_id"), c.int("vote_num"), Int::plus) }
            null
        }
        route("v1/book.reward") { c ->
            val u = c.me()
            state.book(c.int("book_id"))
            synchronized(state) {
                if (c.int("coin") > u.coin) throw ApiError(402, 9006, "not enough coins")
                u.coin -= c.int("coin")
            }
            null
        }
        route("v1/report.reading") { c -> c.me().let { u -> synchronized(state) { u.readSeconds += c.int("during") } }; mapOf<String, Any?>() }
        // bookshelf and reading history
        route("v1/bookshelf.save") { c ->
            val u = c.me()
            state.book(c.int("tid"))
            synchronized(state) { if (c.int("status") == 1) u.shelf[c.int("tid")] = StubState.now() else u.shelf.remove(c.int("tid")) }
            mapOf("code" to 0, "message" to "ok")
        }
        route("v1/shelf.save") { c -> c.me().let { u -> state.book(c.int("book_id")); synchronized(state) { u.shelf[c.int("book_id")] = StubState.now() } }; null }
        route("v1/shelf.delete") { c -> c.me().let { u -> synchronized(state) { u.shelf.remove(c.int("book_id")) } }; null }
        // the device's shelf books are added to the cloud shelf, which is answered as bookshelf.pull lists it
        route("v1/shelf.sync") { c ->
            val u = c.me()
            val ids = list(c.params["book_ids"]).map { int(it) }
            ids.forEach { state.book(it) }
            synchronized(state) { ids.forEach { u.shelf.putIfAbsent(it, StubState.now()) } }
            u.shelf.keys.map { book(state.book(it)) }
        }
        route("v1/bookshelf.pull") { c ->
            val u = c.me()
            // true only on the user's first pull, when the device merges its own shelf in
            val first = synchronized(state) { !u.shelfPulled.also { u.shelfPulled = true } }
            mapOf("is_first_pull" to first, "list" to shelfList(u))
        }
        // the device's shelf books ({tid} each): a full sync makes them the whole cloud shelf, else they are added;
        // push_only 0 answers with the cloud shelf list
        route("v1/bookshelf.sync") { c ->
            val u = c.me()
            val ids = list(c.params["list"]).map { int(map(it)["tid"]) }
            ids.forEach { state.book(it) }
            synchronized(state) {
                if (c.params["full_sync"] == true) u.shelf.keys.retainAll(ids.toSet())
                ids.forEach { u.shelf.putIfAbsent(it, StubState.now()) }
                // each book's place on the shelf, as the device sent it
                list(c.params["list"]).map { map(it) }.forEach { m -> u.shelfOrder[int(m["tid"])] = m.filterKeys { it in setOf("order", "order_file", "top") } }
            }
            if (c.int("push_only") == 0) shelfList(u) else null
        }
        route("v1/readlog.save") { c ->
            val u = c.me()
            val ch = state.chapter(c.int("book_id"), c.int("chapter_id"))
            synchronized(state) {
                u.readLogs.remove(ch.bookId)
                u.readLogs[ch.bookId] = mapOf("book_id" to ch.bookId, "chapter_id" to ch.id, "chapter_title" to ch.title,
                    "chapter_code" to ch.seq, "position" to c.int("position"), "readtime" to StubState.now())
            }
            null
        }
        route("v1/readlog.get") { c ->
            c.me().readLogs[c.int("book_id")]?.let { it + ("read_time" to it["readtime"]) } ?: throw ApiError(404, 404, "no read log")
        }
        // the read places a device kept, "bookId_chapterId_readTime" each; and logs deleted by book id
        route("v1/readlog.batchsave") { c ->
            val u = c.me()
            for (entry in list(c.params["books"])) {
                val (bookId, chapterId, time) = str(entry).split('_').map { it.toLong() }
                val ch = state.chapter(bookId.toInt(), chapterId.toInt())
                synchronized(state) {
                    u.readLogs.remove(ch.bookId)
                    u.readLogs[ch.bookId] = mapOf("book_id" to ch.bookId, "chapter_id" to ch.id, "chapter_title" to ch.title,
                        "chapter_code" to ch.seq, "position" to 0, "readtime" to time)
                }
            }
            null
        }
        route("v1/readlog.delete") { c ->
            val u = c.me()
            synchronized(state) { list(c.params["books"]).forEach { u.readLogs.remove(int(it)) } }
            null
        }
        route("v1/readlog.pull") { c ->
            val logs = c.me().readLogs.values.reversed().map { book(state.book(int(it["book_id"]))) + it }
            page(logs, c.int("next_offset"), c.int("limit"))
        }
        // search
        route("v1/search.multi", "v1/search.book_name") { c ->
            page(state.search(c.str("keyword")).map { book(it) }, c.int("offset"), c.int("limit"))
        }
        route("v1/hotsearch.words", "v1/search.hot_keyword") { c ->
            val words = state.searchCounts.entries.sortedByDescending { it.value }.map { it.key }.take(10)
            if (c.params.containsKey("section")) words else mapOf("words" to words)
        }
        // comments
        route("v1/comment.list", "v1/v2/comment.list") { c ->
            val all = state.comments.filter { it.target == c.int("comment_target") && it.parentId == 0 &&
                    (c.params["chapter_id"] == null || it.chapterId == c.int("chapter_id")) }
            page(sorted(all, c).map { comment(it) }, c.int("offset"), c.int("limit"))
        }
        // a comment's replies: {comment, total, offset (the next one, -1 at the end), limit}
        route("v1/v2/comment.subList") { c ->
            val p = page(sorted(state.comments.filter { it.parentId == state.comment(c.int("comment_id")).id }, c)
                .map { comment(it) }, c.int("offset"), c.int("limit"))
            mapOf("comment" to p["data"], "total" to p["total"], "offset" to p["next_offset"], "limit" to c.int("limit"),
                "comment_info" to comment(state.comment(c.int("comment_id"))))
        }
        route("v1/comment.post") { c ->
            val cm = state.postComment(c.user, c.int("comment_target"), c.int("comment_type"), c.int("chapter_id"),
                c.str("comment_content"), c.int("parent_id"))
            mapOf("code" to 0, "message" to "ok", "comment" to comment(cm))
        }
        // vote toggles; vote2's type "1" likes and "0" takes the like back
        route("v1/comment.vote", "v1/comment.vote2") { c ->
            val cm = state.likeComment(c.user, c.int("comment_id"), c.params["type"]?.let { c.int("type") == 1 })
            mapOf("code" to 0, "message" to "ok", "vote_num" to cm.likes.size)
        }
        route("v1/user.follow_author") { c ->
            val u = c.me()
            state.users[c.int("author_user_id")] ?: throw ApiError(404, 404, "user not found")
            if (c.int("status") == 1) u.follows += c.int("author_user_id") else u.follows -= c.int("author_user_id")
            null
        }
        // check-in and rewards
        route("v1/sign.continued_list") { c ->
            val u = c.me()
            val today = LocalDate.now()
            val start = today.minusDays((state.streak(u, today.minusDays(1)) % state.signRewards.size).toLong())
            val week = state.signRewards.mapIndexed { i, premium ->
                val day = start.plusDays(i.toLong())
                mapOf("signed_day" to i + 1, "premium" to premium, "final_premium" to premium, "date" to day.toString(),
                    "status" to if (day in u.signDays) "signed" else "unsign")
            }
            val t = week.indexOfFirst { it["date"] == today.toString() }
            mapOf("welfare_list" to week, "today_date" to today.toString(), "today_premium" to week[t]["premium"].toString(),
                "tomorrow_premium" to week[(t + 1) % week.size]["premium"].toString())
        }
        // the check-in dialog: opening it signs today in; a second the same day is refused
        route("v1/sign.continued2") { c ->
            val reward = state.signIn(c.user)
            mapOf("result" to mapOf("code" to 0, "premium" to reward), "reward_num" to reward,
                "consecutive_days" to state.streak(c.me()), "sign_tips" to "+$reward")
        }
        route("v1/user.sign") { c ->
            val reward = state.signIn(c.user)
            mapOf("premium" to reward, "days" to state.streak(c.me()), "sign_in" to true, "balance" to balance(c.me()))
        }
        route("v1/task.finish") { c -> state.finishTask(c.user, c.int("id")); null }
        route("v1/welfare.receive", "v1/welfare.receive_reuse") { c ->
            val reward = state.receiveRewards(c.user, list(c.params["ids"]).map { int(it) })
            mapOf("code" to 0, "desc" to "+$reward", "message" to "+$reward")
        }
        // the rewards exchange: time without ads offered for coins and vouchers
        route("v1/free/nad_list") { c ->
            val u = c.me()
            mapOf("user_coin" to u.coin, "user_premium" to u.premium, "nad_header" to mapOf("price" to 0, "subtitle" to ""),
                "nad_list" to state.adFreeOffers)
        }
        // VIP, orders and store receipts
        route("v1/myvip.simple", "v1/myvip.detail") { c ->
            val u = c.me()
            mapOf("vip_state" to (u.vipExpiry > StubState.now()), "opening" to (u.vipExpiry > StubState.now()), "vip_expiry" to u.vipExpiry, "expiry_time" to u.vipExpiry,
                "is_has_active" to (u.vipExpiry > StubState.now()),
                // the line under the Me tab's VIP card for a reader who is not a VIP: the privileges and the cheapest VIP
                "member_desc" to "${state.vipPrivileges.size} privileges, from USD ${state.products.map { map(it) }.filter { int(it["type"]) == 2 }.minOfOrNull { (it["price"] as Number).toDouble() }}")
        }
        route("v1/charge.list") { _ ->
            mapOf("data" to state.products.map { map(it) }.filter { int(it["type"]) == 1 }.map {
                mapOf("id" to it["id"], "name" to "${it["coin"]} coins", "coin_num" to str(it["coin"]), "premium" to str(it["premium"]),
                    "premium_num" to str(it["premium"]), "priceValue" to (it["price"] as Number).toDouble().times(100).toInt(),
                    "currency" to "USD", "type" to "coin")
            })
        }
        route("v1/charge.vip_list") { c ->
            mapOf("data" to state.products.map { map(it) }.filter { int(it["type"]) == 2 }.map {
                mapOf("id" to it["id"], "title" to "VIP ${it["days"]} days", "price" to it["price"], "currency" to "USD",
                    "effective_days" to it["days"], "order_subject_days" to it["days"], "order_subject_num" to "${int(it["days"]) / 30}",
                    "save_money" to 0, "coin" to 0, "premium" to 0)
            }, "is_open" to ((c.user?.vipExpiry ?: 0) > StubState.now()), "expiry_time" to (c.user?.vipExpiry ?: 0),
                // the privileges grid, when asked for
                "privilege_info" to if (c.int("privilege_info") == 1) mapOf("member_privilege" to state.vipPrivileges) else null)
        }
        // the tasks of the rewards page and the ad-free exchange
        route("v1/welfare.daily_new", "v1/welfare.daily_new_reuse") { c -> state.benefits(c.me()) }
        route("v1/free/nad_exchange") { c -> state.exchangeAdFree(c.me(), c.int("ad_id")); null }
        // the reader's time without ads left (seconds), and the chapters a book gives it free for a time (none here)
        route("v1/free/nad_book") { c -> mapOf("countdown" to maxOf(0L, (c.user?.adFreeExpiry ?: 0L) - StubState.now())) }
        route("v1/book/userFreeChapters") { c -> page(emptyList<Any>(), c.int("offset"), 0) }
        // the gifts (v1/reward.List; the first is free, for watching an ad), giving one to a book (v1/book.reward2) and
        // a book's gift wall (v1/reward.history: newest first, a page of limit from offset)
        route("v1/reward.List") { _ -> state.prizes }
        route("v1/book.reward2") { c ->
            state.giveGift(c.me(), state.book(c.int("book_id")).id, c.int("prize_id"))
            mapOf("code" to 0, "desc" to "ok", "message" to "ok")
        }
        route("v1/month_ticket.user_balance") { c -> mapOf("month_ticket_number" to c.me().monthTickets) }
        route("v1/reward.history") { c ->
            val wall = synchronized(state) { state.gifts.filter { int(it["book_id"]) == state.book(c.int("book_id")).id }.reversed() }
            wall.drop(c.int("offset")).take(c.int("limit").takeIf { it > 0 } ?: wall.size)
        }
        route("v1/order.create") { c -> state.createOrder(c.user, c.str("product_id"), c.str("channel_code")) }
        route("v1/charge.google", "v1/charge.google_subscribe", "v1/charge.google_subscribe2", "v1/charge.huawei") { c ->
            c.me()
            state.verifyReceipt()
        }
        // The version check, the user centre's badges (the mine tab's is the first, with nothing to show;
        // the third, the messages row's, counts the reader's unread site messages) and the user's language
        route("v1/version.tips") { _ -> state.appVersion }
        route("v1/notification.usercenterV3") { c ->
            val uid = c.me().id
            val unread = synchronized(state) { siteMessages.count { (it.userId == 0 || it.userId == uid) && (uid to it.id) !in readMessages + deletedMessages } }
            mapOf("first_badge" to mapOf("show" to false, "unread_num" to 0), "third_badge" to mapOf("show" to (unread > 0), "unread_num" to unread))
        }
        route("v1/user.setUserLang") { c -> c.me().lang = c.str("lang"); null }
        // Reports the workers send (book clicks and shows, the device's app id, the push token), kept by endpoint;
        // the VIP's daily card, once a day, for VIPs only.
        for (path in listOf("v1/cr/report/bookClick", "v1/cr/report/bookShow", "v1/report.app_id", "v1/firebase.upload_id")) {
            route(path) { c -> synchronized(state) { state.reports.getOrPut(path) { ArrayList() } += c.params }; null }
        }
        route("v1/vip.pick_daily_premium2") { c ->
            val u = c.me()
            if (u.vipExpiry <= StubState.now()) throw ApiError(403, 9010, "not a VIP")
            val received = synchronized(state) { !u.vipCardDays.add(LocalDate.now()) }
            mapOf("reward" to "1", "premium_name" to "VIP", "has_received" to received, "desc" to "daily free card")
        }
        // the operations placed at the asked pop position whose time window holds now (the shelf's banner is 18); none
        // are placed for the splash (17), the reader's reward entries keep their defaults
        route("v1/popup.adsense") { c ->
            val placed = state.operations.filter { int(it["pop_position"]) == c.int("pop_position") &&
                (it["start_time"] as Number).toLong() <= StubState.now() && StubState.now() < (it["end_time"] as Number).toLong() }
            mapOf("list" to placed, "total" to placed.size)
        }
        route("v1/version.system_switch") { _ -> mapOf<String, Any?>() }
        // the books hidden from the user (ShieldChapterWorker after a sign-in): none are, nothing here hides one
        route("v1/complaint.user_shield_list") { c -> c.me(); mapOf("books" to emptyList<Any>()) }
        // the app's common config (the splash and AppConfigWorker): the reader's forced ads by reading time, else the app's defaults
        route("v1/cfg/appCommon") { _ ->
            mapOf("cfg" to mapOf("forcedAds" to listOf(mapOf("read_min" to 0, "duration" to 5, "probability" to 100),
                mapOf("read_min" to 30, "duration" to 15, "probability" to 50))))
        }
        // the shelf's grade books, recommended to a VIP reader above the shelf (a group of the store's
        // first books, in the section asked for)
        route("v1/bookshelf.gradeBook") { c ->
            mapOf("grade" to state.books.values.take(3).filter { c.user == null || it.id !in c.user.gradeDisliked }.map { b ->
                mapOf("book_id" to b.id, "book_name" to b.name, "section_id" to c.int("section"), "book_cover" to mapOf("vert" to "", "horz" to ""),
                    "badge_text" to "VIP", "badge_color" to "#FFB300", "group_id" to 1)
            })
        }
        // a grade book the reader is not interested in is recommended to them no more
        route("v1/bookshelf.gradeDislike") { c -> c.me().gradeDisliked.add(c.int("book_id")); null }
        // the ad list (each page's config, keyed by page), a finished rewarded ad, the ad pools
        route("v1/ads.list_new", "v1/ads.unlogin_list_new") { _ ->
            mapOf("update_time" to StubState.now(), "list" to state.ads.associateBy { str(it["advertis_page"]) })
        }
        route("v1/ads.finish_new") { c -> state.finishAd(c.me(), c.int("id")) }
        route("v1/ads.poolCfg") { _ -> state.adPools }
        // The books under the search box: the store's books.
        route("v1/hotsearch.book") { _ ->
            mapOf("pos_id" to 1, "title" to "Popular", "books" to state.books.values.map { book(it) })
        }
        // a name lookup sends the typed text as book_name (it replaces the shared search route for this path)
        route("v1/search.book_name") { c ->
            page(state.search(c.str("book_name")).map { book(it) }, c.int("offset"), c.int("limit"))
        }
        // the search with the filter panel's choices: book_tag (a tag name), status (1 ongoing, 2 completed) and
        // order (1 newest first, 2 longest first); its filters are those the keyword's books offer
        route("v1/search.multi") { c ->
            val tag = c.params["book_tag"] as? String
            var found = state.search(c.str("keyword")).filter { b ->
                (tag.isNullOrEmpty() || tag in b.tags.split(",")) && (c.int("status") == 0 || c.int("status") == b.status)
            }
            if (c.int("order") == 1) found = found.sortedByDescending { it.id }
            if (c.int("order") == 2) found = found.sortedByDescending { b -> b.chapters.sumOf { it.text.length } }
            page(found.map { book(it) }, c.int("offset"), c.int("limit"))
        }
        route("v1/search.filters") { c ->
            val k = c.str("keyword").trim()
            val found = state.books.values.filter { it.name.contains(k, true) || it.author.contains(k, true) || it.tags.contains(k, true) }
            val tags = found.flatMap { it.tags.split(",") }.groupingBy { it }.eachCount()
            mapOf(
                "tags" to tags.map { (t, n) -> mapOf("tag_name" to t, "book_num" to n) },
                "status" to found.map { it.status }.distinct().sorted()
                    .map { mapOf("status" to it, "status_name" to if (it == 2) "Completed" else "Ongoing") },
                "sort" to listOf(mapOf("id" to 1, "code" to "new", "name" to "Newest"), mapOf("id" to 2, "code" to "words", "name" to "Longest")),
                "is_vip_book" to emptyList<Any>()
            )
        }
        // the signed-in user's new nickname
        route("v1/user.nick") { c -> synchronized(state) { c.me().nick = c.str("nickname") }; null }
        // an error report from a web page: its text, the page and, when attached, the screenshot's bytes
        route("v1/report.error_submit") { c ->
            if (c.str("content").isBlank()) throw ApiError(400, 400, "content required")
            synchronized(state) { errorReports += ErrorReport(c.user?.id ?: 0, c.str("content"), c.str("page_url"), (c.params["file"] as ByteArray?)?.size ?: 0) }
            mapOf("code" to 0, "desc" to "Thanks for your report", "message" to "ok")
        }
        // the reading-preference classes (the store's genres), each marked when the reader chose it
        route("v1/user.read_prefer_list") { c ->
            val chosen = c.user?.readPrefers.orEmpty()
            mapOf("list" to state.genres.map { map(it) }.map { g ->
                mapOf("class_id" to int(g["id"]), "class_name" to g["name"], "is_checked" to if (int(g["id"]) in chosen) 1 else 0)
            })
        }
        // a new avatar: the image is kept and its address given back
        route("v1/user.upload_avatar") { c ->
            val u = c.me()
            val image = c.params["avatar"] as? ByteArray ?: throw ApiError(400, 400, "avatar required")
            synchronized(state) { avatars[u.id] = image }
            mapOf("data" to mapOf("avatar_url" to "http://127.0.0.1:$port/avatar/${u.id}.jpg"))
        }
        // a user's feedback (or a reply to one of theirs) and the user's own list, newest first
        route("v1/feedback.add") { c ->
            val u = c.me()
            if (c.str("feed_content").isBlank()) throw ApiError(400, 400, "content required")
            synchronized(state) {
                feedbacks += Feedback(feedbacks.size + 1, u.id, c.int("parent_id"), c.int("feed_class"), c.str("feed_content"),
                    StubState.now(), c.params.values.count { it is ByteArray })
            }
            mapOf("code" to 200, "desc" to "Thanks for your feedback", "message" to "ok")
        }
        route("v1/feedback.my_feedback_list") { c ->
            val u = c.me()
            val mine = synchronized(state) { feedbacks.filter { it.userId == u.id && it.parentId == 0 }.reversed() }
            mine.drop(c.int("offset")).take(c.int("limit").takeIf { it > 0 } ?: mine.size).map { f ->
                mapOf("feed_id" to f.id, "user_id" to u.id, "user_nick" to u.nick, "user_avatar" to "", "feed_content" to f.content,
                    "feed_timeseconds" to f.time, "feed_type" to f.type, "feed_images" to emptyList<String>(),
                    "reply_num" to feedbacks.count { it.parentId == f.id },
                    "has_new_reply" to feedbacks.any { it.parentId == f.id && it.userId == 0 && it.id !in seenReplies })
            }
        }
        // A feedback thread: the feedback, then the follow-ups in order; one from user 0 is the team's reply.
        route("v1/feedback.detail") { c ->
            val id = c.int("feed_id")
            val thread = synchronized(state) { feedbacks.filter { it.id == id || it.parentId == id } }
            if (thread.none { it.id == id && it.userId == c.me().id }) throw ApiError(404, 404, "no feedback $id")
            synchronized(state) { seenReplies += thread.filter { it.userId == 0 }.map { it.id } }
            thread.sortedBy { it.time }.map { f ->
                if (f.userId == 0) mapOf("reply" to mapOf("content" to f.content, "nick" to "Support", "timestamp" to f.time, "images" to emptyList<String>()))
                else mapOf("user" to mapOf("feed_id" to f.id, "user_id" to f.userId, "user_nick" to c.me().nick, "user_avatar" to "",
                    "feed_content" to f.content, "feed_timeseconds" to f.time, "feed_type" to f.type, "feed_images" to emptyList<String>(),
                    "reply_num" to 0, "has_new_reply" to false))
            }
        }
        route("v1/siteMessage.getList") { c ->
            val uid = c.user?.id ?: 0
            synchronized(state) {
                val mine = siteMessages.filter { (it.userId == 0 || it.userId == uid) && (uid to it.id) !in deletedMessages }
                val unread = mine.filter { (uid to it.id) !in readMessages }
                // The writers' type is listed only when there are writers' messages.
                val types = (listOf(1, 2, 3, 4) + mine.map { it.type }).distinct().sorted()
                val page = mine.filter { it.type == c.int("type") }.sortedByDescending { it.time }
                    .drop(c.int("offset")).take(c.int("limit").takeIf { it > 0 } ?: mine.size)
                mapOf("type_list" to types.map { t ->
                    mapOf("type" to t, "name" to "", "show" to true, "unread_num" to unread.count { it.type == t }, "checked" to 0)
                }, "message_list" to page.map { m ->
                    mapOf("id" to m.id, "title" to m.title, "context" to m.content, "deep_link" to m.deepLink, "image" to "",
                        "data_type" to m.type, "data_id" to 0, "read_status" to (if ((uid to m.id) in readMessages) 1 else 0),
                        "create_time" to m.time, "end_time" to 0, "all_message_id" to "")
                })
            }
        }
        // Marking read: the given messages (batchRead), or every message of a type (allRead), for the reader.
        route("v1/siteMessage.batchRead") { c ->
            val uid = c.me().id
            synchronized(state) { list(c.params["message_ids"]).forEach { readMessages += uid to int(it) } }
            mapOf("code" to 0, "desc" to "ok")
        }
        route("v1/siteMessage.allRead") { c ->
            val uid = c.me().id
            synchronized(state) {
                siteMessages.filter { (it.userId == 0 || it.userId == uid) && it.type == c.int("type") }.forEach { readMessages += uid to it.id }
            }
            mapOf("code" to 0, "desc" to "ok")
        }
        // Deleting: the given messages leave the reader's list (the seed's, sent to everyone, stay in the others').
        route("v1/siteMessage.batchDelete") { c ->
            val uid = c.me().id
            synchronized(state) { list(c.params["message_ids"]).forEach { deletedMessages += uid to int(it) } }
            mapOf("code" to 0, "desc" to "ok")
        }
        // Sign-in with a provider's token: only LINE's (the stand-in's) can be checked here. The LINE account signs in
        // its site user, made on its first sign-in under the account's display name and linked to it, with a new token.
        route("v1/user.sns") { c ->
            if (c.str("sns_platform") != "line") throw ApiError(400, 1003, "sign-in token not verified")
            val (lineId, name) = lineAccount(c.str("access_token"))
            synchronized(state) {
                val first = lineId !in lineUsers
                val u = lineUsers[lineId]?.let { state.users[it] } ?: state.register("", name).first
                lineUsers[lineId] = u.id
                linkedAccounts.getOrPut(u.id) { LinkedHashMap() }["line"] = name
                mapOf("user" to user(u) + mapOf("uid" to u.id, "token" to state.token(u), "first_login" to first))
            }
        }
        // The linked sign-in accounts. A LINE token is checked and links that account under its display name (one site
        // user to a LINE account); no other provider can check a token here: a bind links the site under the reader's nick.
        route("v1/user.snsdetail") { c ->
            val linked = synchronized(state) { linkedAccounts[c.me().id].orEmpty().map { (site, nick) -> mapOf("nick" to nick, "site" to site) } }
            mapOf("accounts" to linked)
        }
        route("v1/user.bindsns") { c ->
            val site = c.str("sns_platform")
            if (site.isEmpty() || listOf("access_token", "id_token", "code").all { c.str(it).isEmpty() }) throw ApiError(400, 1001, "no sign-in token")
            val me = c.me()
            val line = if (site == "line") lineAccount(c.str("access_token")) else null
            synchronized(state) {
                if (line != null) {
                    if ((lineUsers[line.first] ?: me.id) != me.id) throw ApiError(400, 1004, "LINE account linked to another user")
                    lineUsers[line.first] = me.id
                }
                linkedAccounts.getOrPut(me.id) { LinkedHashMap() }[site] = line?.second ?: me.nick
            }
            null
        }
        route("v1/user.snscancel") { c ->
            val site = c.str("sns_platform")
            synchronized(state) {
                linkedAccounts[c.me().id]?.remove(site) ?: throw ApiError(400, 1002, "account not linked")
                if (site == "line") lineUsers.values.remove(c.me().id)
            }
            null
        }
        route("v1/user.send_email") { c ->
            val email = c.str("email")
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, 9051, "invalid email")
            val code = (10000 + java.util.Random().nextInt(90000)).toString()
            synchronized(state) { emailCodes[email] = code }
            // the mail on the console, as a development mail catcher shows it
            println("mail to $email: code $code")
            mapOf("code" to 0, "desc" to "sent")
        }
        fun checkCode(c: Call) {
            if (synchronized(state) { emailCodes[c.str("email").ifEmpty { c.str("user_email") }] } != c.str("email_code")) throw ApiError(400, 9055, "wrong code")
        }
        route("v1/user.check_emailcode") { c ->
            checkCode(c)
            if (c.str("send_type") == "bind") synchronized(state) { emails[c.me().id] = c.str("email") }
            mapOf("code" to 0, "desc" to "ok")
        }
        route("v1/user.set_email") { c ->
            checkCode(c)
            synchronized(state) { emails[c.me().id] = c.str("user_email") }
            mapOf("code" to 0, "desc" to "ok")
        }
        route("v1/user.email_set_pass") { c ->
            checkCode(c)
            synchronized(state) { passwords[c.str("email")] = c.str("password") }
            mapOf("user" to user(c.me()))
        }
        // The operation popups (v1/popup.all): the seed's operations that name a page, by page and then by the page's
        // action (enter, exit, foreground), valid for an hour; a page marked runtime gets its actions from
        // v1/popup.report (pop_position is the page). An image popup's (types 1-3) cancel and confirm areas are
        // the operation's cancel_rect and confirm_rect (fractions of the image: left, top, right, bottom); a book
        // popup's (types 4 and 6) books are its book_ids.
        fun popupAction(op: Map<*, *>) = mapOf("id" to op["id"], "title" to op["title"], "desc" to op["desc"],
            "action" to op["url"], "action_name" to (op["action_name"] ?: ""), "start_time" to op["start_time"],
            "end_time" to op["end_time"], "update_time" to 0, "image" to op["image"], "popup_weight" to op["popup_weight"],
            "isLoop" to 0, "loop_time" to (op["loop_time"] ?: 0), "show_type" to op["show_type"],
            "cancel_rect" to (op["cancel_rect"] ?: listOf(0, 0, 0, 0)), "confirm_rect" to (op["confirm_rect"] ?: listOf(0, 0, 0, 0)),
            "books" to books(op["book_ids"]))
        fun pageActions(page: String?) = state.operations.filter { it["page"] != null && (page == null || it["page"] == page) }
        route("v1/popup.all") { _ ->
            mapOf("expire_time" to StubState.now() + 3600, "pops" to pageActions(null).groupBy { it["page"] }.mapValues { (_, ops) ->
                mapOf("runtime" to (ops.any { it["runtime"] == true }), "actions" to ops.associate { it["page_action"] to popupAction(it) })
            })
        }
        route("v1/popup.report") { c -> pageActions(c.str("pop_position")).associate { it["page_action"] to popupAction(it) } }
        // A user's score of a book (v1/score.post keeps the story score, v1/book.user_score reads it
        // back); the book's fans, ranked by the coins each gave through v1/book.reward, which is wrapped to count them.
        val scores = HashMap<Pair<Int, Int>, Pair<Int, Long>>()
        // The paid part of the download last offered to each signed-in user (v1/free/chapter_download_info), which the
        // detail's exchange dialog buys through v1/free/consume.
        val downloadOffers = HashMap<Int, List<StubState.Chapter>>()
        route("v1/score.post") { c ->
            val u = c.me()
            state.book(c.int("score_target"))
            if (c.int("story_development") !in 1..5) throw ApiError(400, 400, "score out of range")
            synchronized(state) { scores[u.id to c.int("score_target")] = c.int("story_development") to StubState.now() }
            mapOf("code" to 0, "desc" to "ok", "message" to "ok")
        }
        route("v1/book.user_score") { c ->
            val s = c.user?.let { scores[it.id to c.int("book_id")] }
            mapOf("is_score" to (s != null), "target" to c.int("book_id"), "time" to (s?.second ?: 0L),
                "score_info" to mapOf("story_development" to (s?.first ?: 0)))
        }
        val given = HashMap<Int, LinkedHashMap<Int, Int>>()
        val reward = routes.getValue("v1/book.reward")
        route("v1/book.reward") { c ->
            reward(c).also { synchronized(state) { given.getOrPut(c.int("book_id")) { LinkedHashMap() }.merge(c.me().id, c.int("coin"), Int::plus) } }
        }
        // A book's fans: the coins each user gave it, as rewards and as gifts (v1/book.reward2), most first.
        fun fans(bookId: Int) = LinkedHashMap(given[bookId] ?: emptyMap<Int, Int>()).apply {
            synchronized(state) { state.gifts.filter { int(it["book_id"]) == bookId }.forEach { merge(int(it["user_id"]), int(it["num"]), Int::plus) } }
        }.entries.sortedByDescending { it.value }
        route("v1/reward.ranking") { c ->
            val fans = fans(c.int("book_id"))
            mapOf("list" to fans.take(c.int("limit").takeIf { it > 0 } ?: fans.size).mapIndexed { i, (id, coin) ->
                mapOf("user_id" to id, "num" to coin, "name" to state.users[id]?.nick, "ranking" to i + 1)
            }, "reward_num" to fans.size, "fuzzy_reward_num" to fans.size.toString())
        }
        // The detail's extras: votes and fans of the book, its three top fans, and the other books of its genre
        // (the book-set recommendations).
        route("v1/book.extention") { c ->
            val id = state.book(c.int("book_id")).id
            mapOf("is_new_book" to false, "vote_number" to (state.votes[id] ?: 0), "fuzzy_vote_number" to (state.votes[id] ?: 0).toString(),
                "reward_num" to fans(id).size, "fuzzy_reward_num" to fans(id).size.toString(), "book_month_ticket" to "0")
        }
        route("v1/reward.reward_rank") { c ->
            val f = fans(state.book(c.int("book_id")).id)
            mapOf("list" to f.take(3).map { (id, coin) -> mapOf("num" to coin, "user_id" to id, "name" to state.users[id]?.nick) },
                "reward_num" to f.size, "fuzzy_reward_num" to f.size.toString())
        }
        route("v1/bookset.end_recommend") { c ->
            val b = state.book(c.int("book_id"))
            val others = state.books.values.filter { it.genreId == b.genreId && it.id != b.id }.map { book(it) }
            mapOf("list" to others.take(c.int("limit").takeIf { it > 0 } ?: others.size), "pos_id" to 0)
        }
        // A book's share card (share_type 1): its name, intro and the link that opens its detail; the app's (2, the
        // mine tab's share row): its name and the store page of its package.
        route("v1/share.info") { c ->
            if (c.int("share_type") == 2) return@route mapOf("title" to "Reader", "content" to "Read with me",
                "img" to "", "link" to "https://play.google.com/store/apps/details?id=com.obvevel.app")
            val b = state.book(c.int("target_id"))
            mapOf("title" to b.name, "content" to b.intro, "img" to "", "link" to "lmxsapp://navigator/novel/detail/${b.id}")
        }
        // The batch download from a chapter on (0: the first), for the catalogue's and the detail's download button: the
        // chapters from there to the book's end (chapter_num of them, ending at chapter_id, as
        // DownloadViewModel.isRangeDownloaded reads a range), the coins those the reader may not read yet cost, and how many remain.
        route("v1/free/chapter_download_info") { c ->
            val rest = state.book(c.int("book_id")).chapters.dropWhile { it.id < c.int("begin_chapter_id") }
            val locked = rest.filter { !state.isReadable(c.user, it) }
            c.user?.let { u -> synchronized(state) { downloadOffers[u.id] = locked } }
            mapOf("chapter_id" to (rest.lastOrNull()?.id ?: 0), "chapter_num" to rest.size,
                "price" to locked.sumOf { it.price }, "chapter_limit" to rest.size)
        }
        // The exchange of coins for that offer (consume_key "download"): its chapters are bought, all or none; short of
        // coins it is refused and nothing is taken.
        route("v1/free/consume") { c ->
            val u = c.me()
            if (c.str("consume_key") != "download") throw ApiError(404, 404, "nothing to consume: ${c.str("consume_key")}")
            state.buy(u, synchronized(state) { downloadOffers[u.id] } ?: throw ApiError(404, 404, "no download offered"))
            null
        }
        // A book's report from its detail page (no chapter) or a chapter's from the reader: kept with its reason.
        route("v1/report.book_content") { c ->
            synchronized(state) { state.reports.getOrPut("v1/report.book_content") { ArrayList() } += c.params }
            mapOf("code" to 0, "desc" to "Thanks for your report", "message" to "ok")
        }
        // The infringement claims against a book (the report menu's list): the work each says it copies, and why.
        route("v1/report.tortBookUrl") { c -> state.torts.filter { int(it["book_id"]) == c.int("book_id") }.map { it - "book_id" } }
        // A comment's report (v1/comment.complaint_save): kept with its reason code; the answer counts the reports.
        route("v1/comment.complaint_save") { c ->
            val u = c.me()
            val cm = state.comment(c.int("comment_id"))
            val all = synchronized(state) { state.reports.getOrPut("v1/comment.complaint_save") { ArrayList() }.also { it += c.params + ("user_id" to u.id) } }
            mapOf("code" to 0, "desc" to "Thanks for your report",
                "data" to mapOf("number" to all.count { int(it["comment_id"]) == cm.id }, "shield" to 0, "status" to true))
        }
        // Deleting one's own comment (v1/comment.del) takes its replies with it.
        route("v1/comment.del") { c ->
            val u = c.me()
            val cm = state.comment(c.int("comment_id"))
            if (cm.user.id != u.id) throw ApiError(403, 403, "not your comment")
            synchronized(state) { state.comments.removeAll { it.id == cm.id || it.parentId == cm.id } }
            mapOf("code" to 0, "desc" to "Deleted", "message" to "ok")
        }
        // Blocking a user (v1/user.block): the blocker no longer gets that user's comments and replies.
        val blocked = HashMap<Int, MutableSet<Int>>()
        route("v1/user.block") { c ->
            val u = c.me()
            val id = c.int("block_user_id")
            state.users[id] ?: throw ApiError(404, 404, "user not found")
            synchronized(state) { blocked.getOrPut(u.id) { HashSet() } += id }
            mapOf("code" to 0, "desc" to "Blocked", "message" to "ok")
        }
        fun unblocked(c: Call, key: String, total: String, answer: Any?): Any? {
            val hidden = c.user?.let { blocked[it.id] } ?: return answer
            val m = LinkedHashMap(answer as Map<String, Any?>)
            val items = list(m[key]).filter { int(map(it)["user_id"]) !in hidden }
            m[total] = int(m[total]) - (list(m[key]).size - items.size)
            m[key] = items
            return m
        }
        val commentList = routes.getValue("v1/comment.list")
        route("v1/comment.list", "v1/v2/comment.list") { c -> unblocked(c, "data", "total", commentList(c)) }
        val subList = routes.getValue("v1/v2/comment.subList")
        route("v1/v2/comment.subList") { c -> unblocked(c, "comment", "total", subList(c)) }
        // The gifts of premium coins (v1/user.premium), newest first: the new user's gift, each check-in's
        // and each paid task's reward, each usable for 30 days; what is left of the premium balance belongs to the newest
        // gifts (the oldest are spent first).
        route("v1/user.premium") { c ->
            val u = c.me()
            val day = 86400L
            val gifts = ArrayList<Triple<String, Int, Long>>()
            if (state.newUserPremium > 0) gifts += Triple("New reader gift", state.newUserPremium, u.regTime)
            u.signDays.sorted().forEach { d ->
                gifts += Triple("Check-in reward", state.signRewards[(state.streak(u, d) - 1) % state.signRewards.size],
                    d.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond())
            }
            u.tasksPaid.forEach { (id, n) -> repeat(n) { gifts += Triple(str(state.task(id)["title"]), int(state.task(id)["premium"]), u.regTime) } }
            var left = u.premium
            gifts.sortedByDescending { it.third }.mapIndexed { i, (title, premium, time) ->
                val remain = minOf(left, premium).also { left -= it }
                mapOf("id" to i + 1, "title" to title, "premium" to premium, "remain" to remain,
                    "status" to if (time + 30 * day > StubState.now()) 1 else 0, "expiry_time" to time + 30 * day, "add_time" to time)
            }.let { page(it, c.int("offset"), c.int("limit"))["data"] }
        }
        // The signed-in reader's newest unpaid order of a channel (v1/order.latest_query; {} when there is none), with the
        // time it lapses (15 minutes after it was made), and cancelling one of theirs (v1/order.cancel).
        route("v1/order.latest_query") { c ->
            val u = c.me()
            synchronized(state) {
                state.orders.values.lastOrNull { it["user_id"] == u.id && it["channel"] == c.str("channel_code") && it["status"] == 0 }
                    ?.let { it + ("expiry_time" to int(it["create_time"]) + 900) } ?: emptyMap()
            }
        }
        route("v1/order.cancel") { c ->
            val u = c.me()
            val order = synchronized(state) { state.orders[c.str("order_id")]?.takeIf { it["user_id"] == u.id } }
                ?: throw ApiError(404, 404, "order ${c.str("order_id")} not found")
            order["status"] = 2
            order["status_desc"] = "cancelled"
            mapOf("code" to 0, "desc" to "ok", "message" to "Order cancelled")
        }
        // The signed-in reader's top-ups (v1/user.charge): their paid orders (status 1), newest first, a page of limit
        // from offset.
        route("v1/user.charge") { c ->
            val u = c.me()
            synchronized(state) { state.orders.values.filter { it["user_id"] == u.id && it["status"] == 1 }.reversed() }
                .map { mapOf("coin" to it["coin"], "premium" to it["premium"], "add_time" to it["create_time"], "price" to it["price"], "currency" to "USD") }
                .let { page(it, c.int("offset"), c.int("limit"))["data"] }
        }
        // A book's purchases (v1/user.cost_detail), newest first: one chapter each, or a batch of several (is_batch 1,
        // whose chapters v1/user.batch_detail lists by its id as parent_id); a page of limit from offset.
        route("v1/user.cost_detail") { c ->
            c.me().costs.filter { int(it["book_id"]) == c.int("book_id") }.map {
                val ids = list(it["chapter_ids"]).map { id -> int(id) }
                val first = state.chapter(c.int("book_id"), ids[0])
                mapOf("id" to it["id"], "book_id" to it["book_id"], "chapter_id" to first.id, "coin" to it["coin"],
                    "premium" to it["premium"], "cost_time" to it["cost_time"], "reduction_coin" to 0,
                    "chapter_title" to if (ids.size > 1) "${first.title} and ${ids.size - 1} more" else first.title,
                    "is_batch" to if (ids.size > 1) 1 else 0)
            }.let { page(it, c.int("offset"), c.int("limit"))["data"] }
        }
        route("v1/user.batch_detail") { c ->
            val cost = c.me().costs.firstOrNull { int(it["id"]) == c.int("parent_id") && int(it["book_id"]) == c.int("book_id") }
                ?: throw ApiError(404, 404, "purchase ${c.str("parent_id")} not found")
            list(cost["chapter_ids"]).map { state.chapter(c.int("book_id"), int(it)) }
                .map { mapOf("book_id" to it.bookId, "chapter_id" to it.id, "cost_time" to cost["cost_time"], "chapter_title" to it.title) }
                .let { page(it, c.int("offset"), 20)["data"] }
        }
        // The reader's gifts to books (v1/user.reward), newest first, a page of limit from offset.
        route("v1/user.reward") { c ->
            val u = c.me()
            synchronized(state) { state.gifts.filter { it["user_id"] == u.id }.reversed() }.map {
                mapOf("id" to 0, "cost_time" to it["cost_time"], "cost_coin" to it["num"], "cost_premium" to 0,
                    "book_id" to it["book_id"], "book_name" to state.book(int(it["book_id"])).name, "prize_desc" to it["prize_desc"])
            }.let { page(it, c.int("offset"), c.int("limit"))["data"] }
        }
        // My comments (v1/comment.my_comment_list): the user's own comments, newest first, each with its book and replies.
        route("v1/comment.my_comment_list") { c ->
            val u = c.me()
            synchronized(state) { state.comments.filter { it.user.id == u.id && it.parentId == 0 }.reversed() }.map { cm ->
                comment(cm) + mapOf("books" to state.books[cm.target]?.let { book(it) },
                    "reply" to synchronized(state) { state.comments.filter { it.parentId == cm.id } }.map { comment(it) })
            }.let { page(it, c.int("offset"), c.int("limit"))["data"] }
        }
        // The exit recommendation (v1/free/quit_book_list): the store's other books, those of the genre
        // of the book being left first, each with its readers and its first chapter's text
        route("v1/free/quit_book_list") { c ->
            val left = state.books[c.int("book_id")]
            mapOf("list" to state.books.values.filter { it.id != left?.id }.sortedBy { if (it.genreId == left?.genreId) 0 else 1 }.map { b ->
                val readers = state.users.values.count { b.id in it.readLogs }
                book(b) + mapOf("total_pv" to readers.toString(), "source_total_pv" to readers,
                    "chapter1_content" to (b.chapters.firstOrNull()?.text ?: ""))
            })
        }
        // The end-of-book recommendations (v1/recommend.get_with_content): one book a call, the one at offset among the
        // store's other books (the genre of the book finished first), with total_rows and its first chapter's text
        route("v1/recommend.get_with_content") { c ->
            val done = state.books[c.int("book_id")]
            val others = state.books.values.filter { it.id != done?.id }.sortedBy { if (it.genreId == done?.genreId) 0 else 1 }
            val b = others.getOrNull(c.int("offset")) ?: return@route mapOf("total_rows" to others.size)
            mapOf("book_id" to b.id, "name" to b.name, "author_name" to b.author, "intro" to b.intro, "short_intro" to b.intro,
                "status" to b.status, "subclass_id" to b.genreId, "subclass_name" to genre(b.genreId)["name"], "section_id" to 1,
                "cover" to mapOf("vert" to "", "horz" to ""), "total_rows" to others.size, "pos_id" to c.int("offset"),
                "continue_chapter_id" to b.chapters.first().id, "last_chapter_id" to b.chapters.last().id,
                "last_chapter_title" to b.chapters.last().title, "word_count" to b.chapters.sumOf { it.text.length },
                "chapters" to b.chapters.take(1).map { ch -> mapOf("chapter_id" to ch.id, "chapter_title" to ch.title,
                    "content" to StubState.encodeContent(b.id, ch.id, ch.text)) })
        }
        // The finished book's last-page info (v1/book.getBookInfoByBookLastPage): a book whose author is a user of the site
        // (a user with the author's name as nick) is original, and its author can be followed (v1/user.follow_author)
        route("v1/book.getBookInfoByBookLastPage") { c ->
            val b = state.book(c.int("book_id"))
            val author = synchronized(state) { state.users.values.firstOrNull { it.nick == b.author } }
            val followed = author != null && c.user?.follows?.contains(author.id) == true
            mapOf("data" to mapOf("user_id" to (author?.id ?: 0), "follow_status" to (if (followed) 1 else 0), "book_id" to b.id,
                "is_original_book" to (if (author != null) 1 else 0)))
        }
        // A reader's report of a chapter's problem (v1/feedback.add_chapter_error): kept with its reader.
        route("v1/feedback.add_chapter_error") { c ->
            val u = c.me()
            synchronized(chapterErrors) { chapterErrors.add(c.params + ("user_id" to u.id)) }
            null
        }
        // A chapter's comment data (v1/v2/comment.chapterCommentData): its chapter comments (type 2) counted, the three
        // newest of them first.
        route("v1/v2/comment.chapterCommentData") { c ->
            val chapter = state.comments.filter { it.target == c.int("book_id") && it.chapterId == c.int("chapter_id") &&
                    it.parentId == 0 && it.type == 2 }
            val paragraphs = state.comments.filter { it.target == c.int("book_id") && it.chapterId == c.int("chapter_id") &&
                    it.parentId == 0 && it.type == 5 && it.id in commentParagraphs }.groupBy { commentParagraphs.getValue(it.id) }
            mapOf("chapter_comment_count" to chapter.size, "chapter_comment_first" to chapter.reversed().take(3).map { comment(it) },
                "paragraph_comment_data" to paragraphs.map { (p, list) -> mapOf("what_paragraph" to p, "count" to list.size,
                    "is_exist_author" to false) })
        }
        // A paragraph comment (comment_type 5) keeps its paragraph.
        val post = routes.getValue("v1/comment.post")
        route("v1/comment.post") { c ->
            post(c).also { answer ->
                val id = ((answer as Map<*, *>)["comment"] as Map<*, *>)["comment_id"] as Int
                if (c.params["what_paragraph"] != null) synchronized(commentParagraphs) { commentParagraphs[id] = c.int("what_paragraph") }
            }
        }
        // A tag's books (v1/search.book_tags): the books carrying the tag, a page from offset.
        route("v1/search.book_tags") { c ->
            val tag = c.str("book_tags").trim()
            page(state.books.values.filter { b -> b.tags.split(",").any { it.trim().equals(tag, true) } }.map { book(it) },
                c.int("offset"), c.int("limit"))
        }
        // A page's recommendation (v1/recommend.get, app_page): the store row named for the page (its "app_page"), less the
        // caller's shelf books, at most num; a page with no row gets an empty one (the library then shows no dialog).
        route("v1/recommend.get") { c ->
            val s = state.sections.map { map(it) }.firstOrNull { it["app_page"] == c.str("app_page") } ?: return@route mapOf("data" to emptyList<Any>())
            val data = books(s["book_ids"]).filter { c.user == null || int(it["book_id"]) !in c.user.shelf }
            mapOf("id" to s["id"], "name" to s["title"], "type" to 1, "data" to data.take(c.int("num").takeIf { it > 0 } ?: data.size))
        }
        // A genre group's books and filters (v1/search.multi and v1/search.filters with group_id, a genre's id): the books of
        // that genre, of status and in order when given (as the search does), a page from offset; its filters are the
        // statuses its books have and the search's two orders. Without group_id both are the search's.
        val multi = routes.getValue("v1/search.multi")
        val filters = routes.getValue("v1/search.filters")
        route("v1/search.multi") { c ->
            if (c.params["group_id"] == null) return@route multi(c)
            var found = state.books.values.filter { it.genreId == c.int("group_id") && (c.int("status") == 0 || it.status == c.int("status")) }
            if (c.int("order") == 1) found = found.sortedByDescending { it.id }
            if (c.int("order") == 2) found = found.sortedByDescending { b -> b.chapters.sumOf { it.text.length } }
            page(found.map { book(it) }, c.int("offset"), c.int("limit"))
        }
        route("v1/search.filters") { c ->
            if (c.params["group_id"] == null) return@route filters(c)
            val statuses = state.books.values.filter { it.genreId == c.int("group_id") }.map { it.status }.distinct().sorted()
            (filters(c) as Map<*, *>) + mapOf("status" to statuses.map { mapOf("status" to it, "status_name" to if (it == 2) "Completed" else "Ongoing") })
        }
        // A class's books (v1/book.list), the old class and sort lists: the books of the class
        // target_class_id, of section_id (0: every section), of status and in order (1 newest first) when given, a page
        // from offset.
        route("v1/book.list") { c ->
            var found = state.books.values.filter { b ->
                b.genreId == c.int("target_class_id") && (c.int("section_id") == 0 || b.sectionId == c.int("section_id")) &&
                    (c.int("status") == 0 || b.status == c.int("status"))
            }
            if (c.int("order") == 1) found = found.sortedByDescending { it.id }
            page(found.map { book(it) }, c.int("offset"), c.int("limit"))
        }
        // The book lists (v1/topic.topic_book_list, a page from offset) and one list with its books (v1/topic.get_book_list,
        // each book marked is_shelf when it is on the reader's shelf); read_num counts the readers of a list's books.
        fun topic(t: Map<String, Any?>): Map<String, Any?> {
            val ids = list(t["book_ids"]).map { int(it) }
            return mapOf("id" to t["id"], "title" to t["title"], "cover" to "", "intro" to t["intro"], "sub_content" to t["sub_content"],
                "book_num" to ids.size, "read_num" to state.users.values.count { u -> ids.any { it in u.readLogs } })
        }
        route("v1/topic.topic_book_list") { c -> page(state.topics.map { topic(it) }, c.int("offset"), c.int("limit"))["data"] }
        route("v1/topic.get_book_list") { c ->
            val t = state.topics.firstOrNull { int(it["id"]) == c.int("id") } ?: throw ApiError(404, 404, "no book list")
            mapOf("topic_info" to topic(t), "book_list" to list(t["book_ids"]).map { state.book(int(it)) }
                .map { b -> book(b) + mapOf("is_shelf" to (c.user?.shelf?.containsKey(b.id) == true)) })
        }
        // A store row carries its section's style ("template": list, card, rank, carousel, genres, channels; none draws a grid).
        val storeRows = routes.getValue("v1/recommend.index")
        route("v1/recommend.index", "v1/recommend.index2") { c ->
            (storeRows(c) as List<*>).map { r -> (r as Map<*, *>).let { row ->
                state.sections.map { map(it) }.firstOrNull { int(it["id"]) == int(row["id"]) }?.get("template")?.let { row + ("template" to it) } ?: row } }
                // a "genres" row carries the genres (each opening its books)
                .map { row -> if ((row as Map<*, *>)["template"] != "genres") row else (row as Map<Any?, Any?>) + ("genres" to state.genres.map { g -> map(g).let { mapOf("group_id" to it["id"], "name" to it["name"], "image_url" to "", "app_link" to "lmxsapp://navigator/genre") } }) }
                // a "channels" row carries the channels (a genre's, as v1/index.channelList gives them), each opening its page
                .map { row -> if ((row as Map<*, *>)["template"] != "channels") row else (row as Map<Any?, Any?>) + ("channels" to state.genres.map { g -> map(g).let { mapOf("channel_id" to 100 + int(it["id"]), "channel_name" to it["name"], "img" to "", "app_link" to "lmxsapp://navigator/channel/${100 + int(it["id"])}") } }) }
        }
    }

    companion object {
        fun fromSeed(file: File = File("stubs/server/seed.json")): StubServer {
            val seed = Moshi.Builder().build().adapter(Any::class.java).fromJson(file.readText())
            return StubServer(StubState(map(StubState.plain(seed))))
        }

        /** Usage: StubServer [port] [seed file]; listens on 127.0.0.1. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = (if (args.size > 1) fromSeed(File(args[1])) else fromSeed())
                .start(args.getOrNull(0)?.toInt() ?: 8080)
            println("stand-in server on http://127.0.0.1:${server.port}/")
        }
    }
}
