package com.obvevel.app.ui.home.bookstore.adapter;

/**
 * 事件枚举
 */
public enum Event {
    BANNER,             //广告图片
    LINK,               //外链
    BOOK,               //书籍封面
    TOPIC,              //话题封面
    NAVIGATOR,          //入口
    MORE,               //更多按钮

    ACT_CENTER,          //活动中心

    BOOK_COLLECTION,           //书籍的更多按钮和条目

    ACT_BOOKINDEX,              //索引
    ACT_BOOKREWARD,             //打赏
    ACT_BOOKVOTE,               //投票
    ACT_BOOKSHARE,              //书籍分享
    ACT_BOOK_COMMIT_LIKE,        //书评:喜欢，不喜欢
    ACT_BOOK_COMMIT_MORE,        //书评：更多对应对话框
    ACT_BOOK_DETAIL_TITLE_TOPIC_MORE,        //更多话题
    ACT_BOOK_TOPIC,             //话题：话题条目，书籍列表条目
    ACT_BOOK_AUTHOR_HOT,       //作者热门
    ACT_BOOK_COMMIT_EDIT,       //书评
    ACT_BOOK_SAME_HOT,         //同类热门
    ACT_BOOK_HOT_MORE,         //书单里面的热门书籍

    ACT_SIGN_WELFARE,           //签到领币
    ACT_ACTION_WELFARE,         //活动领币
    ACT_NEW_USER_WELFARE,       //新人福利

}
