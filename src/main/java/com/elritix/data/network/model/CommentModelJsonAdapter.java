/*
 * Reads and writes CommentModel objects as JSON objects through Moshi, mapping 21 snake_case keys
 * such as comment_id, vote_num and reply onto the model's fields. The constructor asks the Moshi
 * instance once for one delegate adapter per value kind, and fromJson and toJson both send every
 * value through those delegates. This means the nested chapter, reply and books values are
 * converted by whatever adapters Moshi supplies for those types. fromJson gathers values into
 * local holders, fills each key absent from the input from a default-built CommentModel, then
 * calls the full constructor once. toJson writes all 21 keys in one fixed order.
 */
package com.elritix.data.network.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Types;

public final class CommentModelJsonAdapter extends JsonAdapter {
    /**
     * Key table matched against each incoming name by selectName. A key's position in this list is
     * the case number the switch in fromJson uses, so inserting or reordering keys means
     * renumbering every case and the toJson order along with it.
     */
    public final JsonReader.Options options;
    /**
     * One delegate serves all ten int-valued keys, even though it is requested under the name
     * commentId.
     */
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Shared by the five string keys: title, content, time, nick and avatar.
     */
    public final JsonAdapter<String> stringAdapter;
    /**
     * Shared by is_vip, is_author and discount_vip.
     */
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Delegates for chapter, reply and books, the three keys whose results fromJson stores without
     * any null check.
     */
    public final JsonAdapter<com.elritix.data.network.model.ChapterModel> nullableChapterModelAdapter;
    public final JsonAdapter<List<com.elritix.data.network.model.CommentModel>> nullableListOfCommentModelAdapter;
    public final JsonAdapter<com.elritix.data.network.model.CommentBookModel> nullableCommentBookModelAdapter;

    /**
     * Requesting every delegate here lets each fromJson and toJson call reuse them instead of
     * looking them up per value. A null Moshi fails at once with a NullPointerException naming the
     * parameter.
     */
    public CommentModelJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            this.options = JsonReader.Options.of("comment_id", "comment_type", "comment_target", "comment_top", "comment_good", "parent_id", "user_id", "comment_title", "comment_content", "comment_timeseconds", "comment_time", "comment_sender", "vote_num", "user_nick", "user_avatar", "is_vip", "is_author", "discount_vip", "chapter", "reply", "books");
            // checkExpressionValueIsNotNull throws if the expression is null, so every delegate
            // field is known to be non-null once the constructor returns.
            Intrinsics.checkExpressionValueIsNotNull(this.options, "JsonReader.Options.of(\"c\u2026apter\", \"reply\", \"books\")");
            this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "commentId");
            Intrinsics.checkExpressionValueIsNotNull(this.intAdapter, "moshi.adapter<Int>(Int::\u2026.emptySet(), \"commentId\")");
            this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "commentTitle");
            Intrinsics.checkExpressionValueIsNotNull(this.stringAdapter, "moshi.adapter<String>(St\u2026ptySet(), \"commentTitle\")");
            this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isVip");
            Intrinsics.checkExpressionValueIsNotNull(this.booleanAdapter, "moshi.adapter<Boolean>(B\u2026ions.emptySet(), \"isVip\")");
            this.nullableChapterModelAdapter = moshi.adapter(com.elritix.data.network.model.ChapterModel.class, EmptySet.INSTANCE, "chapter");
            Intrinsics.checkExpressionValueIsNotNull(this.nullableChapterModelAdapter, "moshi.adapter<ChapterMod\u2026ns.emptySet(), \"chapter\")");
            // The list delegate is looked up by the full parameterized type List<CommentModel>, so
            // Moshi can pick the element conversion for the reply array; a plain List.class lookup
            // would lose the element type.
            this.nullableListOfCommentModelAdapter = moshi.adapter(Types.newParameterizedType(List.class, com.elritix.data.network.model.CommentModel.class), EmptySet.INSTANCE, "replay");
            Intrinsics.checkExpressionValueIsNotNull(this.nullableListOfCommentModelAdapter, "moshi.adapter<List<Comme\u2026ons.emptySet(), \"replay\")");
            this.nullableCommentBookModelAdapter = moshi.adapter(com.elritix.data.network.model.CommentBookModel.class, EmptySet.INSTANCE, "commentBook");
            Intrinsics.checkExpressionValueIsNotNull(this.nullableCommentBookModelAdapter, "moshi.adapter<CommentBoo\u2026mptySet(), \"commentBook\")");
            return;
        }
        throw new NullPointerException("Parameter specified as non-null is null: moshi");
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        // Builds one CommentModel from the JSON object at the reader's current position. The
        // reader must sit on an opening brace or beginObject fails. A null reader is rejected
        // before any state is touched.
        if (jsonReader != null) {
            // These three values may legitimately be null, so null cannot mean "not seen"; the
            // has* flags further down carry that information instead.
            List<com.elritix.data.network.model.CommentModel> list = null;
            com.elritix.data.network.model.ChapterModel chapterModel = null;
            com.elritix.data.network.model.CommentBookModel commentBookModel = null;
            jsonReader.beginObject();
            // Boxed holders stay null until their key is read. After the loop, null here means
            // only "key absent", which is why an explicit JSON null for any of these keys is
            // rejected rather than stored.
            Integer commentId = null;
            Integer commentType = null;
            Integer commentTarget = null;
            Integer commentTop = null;
            Integer commentGood = null;
            Integer parentId = null;
            Integer userId = null;
            String commentTitle = null;
            String commentContent = null;
            Integer commentTimeseconds = null;
            String commentTime = null;
            Integer commentSender = null;
            Integer voteNum = null;
            String userNick = null;
            String userAvatar = null;
            Boolean isVip = null;
            Boolean isAuthor = null;
            Boolean discountVip = null;
            // Set when chapter, reply or books appears even with a null value. For example,
            // {"chapter": null} keeps null, while JSON with no chapter key takes the default
            // instance's chapter.
            boolean hasChapter = false;
            boolean hasReplay = false;
            boolean hasCommentBook = false;
            while (true) {
                boolean hasNext = jsonReader.hasNext();
                if (!hasNext) {
                    break;
                }
                // selectName returns the key's index in options, or -1 for a name outside the
                // table; for example the key vote_num yields 12.
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        // An unknown key is consumed together with its whole value, nested objects
                        // and arrays included, so the loop resumes at the next key and new server
                        // fields do not break parsing.
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        // A repeated key simply overwrites the earlier holder, so the last
                        // occurrence in the object wins.
                        Integer commentIdValue = this.intAdapter.fromJson(jsonReader);
                        if (commentIdValue != null) {
                            commentId = Integer.valueOf(commentIdValue.intValue());
                            break;
                        } else {
                            // An explicit null for a non-null field aborts the whole parse.
                            // getPath reports where it happened, such as $.comment_id, and the
                            // exception propagates out of fromJson.
                            throw new JsonDataException(new StringBuilder("Non-null value 'commentId' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 1:
                        Integer commentTypeValue = this.intAdapter.fromJson(jsonReader);
                        if (commentTypeValue != null) {
                            commentType = Integer.valueOf(commentTypeValue.intValue());
                            break;
                        } else {
                            // The messages for keys 1 to 4 and 11 say type, target, top, good and
                            // sender rather than the JSON key, so a log line naming 'type' points
                            // at comment_type.
                            throw new JsonDataException(new StringBuilder("Non-null value 'type' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 2:
                        Integer commentTargetValue = this.intAdapter.fromJson(jsonReader);
                        if (commentTargetValue != null) {
                            commentTarget = Integer.valueOf(commentTargetValue.intValue());
                            break;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'target' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 3:
                        Integer commentTopValue = this.intAdapter.fromJson(jsonReader);
                        if (commentTopValue != null) {
                            commentTop = Integer.valueOf(commentTopValue.intValue());
                            break;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'top' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 4:
                        Integer commentGoodValue = this.intAdapter.fromJson(jsonReader);
                        if (commentGoodValue != null) {
                            commentGood = Integer.valueOf(commentGoodValue.intValue());
                            break;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'good' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 5:
                        Integer parentIdValue = this.intAdapter.fromJson(jsonReader);
                        if (parentIdValue != null) {
                            parentId = Integer.valueOf(parentIdValue.intValue());
                            break;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'parentId' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 6:
                        Integer userIdValue = this.intAdapter.fromJson(jsonReader);
                        if (userIdValue != null) {
                            userId = Integer.valueOf(userIdValue.intValue());
                            break;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'userId' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 7:
                        commentTitle = this.stringAdapter.fromJson(jsonReader);
                        if (commentTitle == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'commentTitle' was null at ").append(jsonReader.getPath()).toString());
                        }
                        // continue and break behave the same here, because nothing follows the
                        // switch inside the loop; both go back to the hasNext check.
                        continue;
                    case 8:
                        commentContent = this.stringAdapter.fromJson(jsonReader);
                        if (commentContent == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'commentContent' was null at ").append(jsonReader.getPath()).toString());
                        }
                        continue;
                    case 9:
                        Integer commentTimesecondsValue = this.intAdapter.fromJson(jsonReader);
                        if (commentTimesecondsValue != null) {
                            commentTimeseconds = Integer.valueOf(commentTimesecondsValue.intValue());
                            break;
                        } else {
                            // The message spells the name commentTimeSeconds, with a capital S,
                            // while the holder and key use commentTimeseconds and
                            // comment_timeseconds.
                            throw new JsonDataException(new StringBuilder("Non-null value 'commentTimeSeconds' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 10:
                        commentTime = this.stringAdapter.fromJson(jsonReader);
                        if (commentTime == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'commentTime' was null at ").append(jsonReader.getPath()).toString());
                        }
                        continue;
                    case 11:
                        Integer commentSenderValue = this.intAdapter.fromJson(jsonReader);
                        if (commentSenderValue != null) {
                            commentSender = Integer.valueOf(commentSenderValue.intValue());
                            break;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'sender' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 12:
                        Integer voteNumValue = this.intAdapter.fromJson(jsonReader);
                        if (voteNumValue != null) {
                            voteNum = Integer.valueOf(voteNumValue.intValue());
                            break;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'voteNum' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 13:
                        userNick = this.stringAdapter.fromJson(jsonReader);
                        if (userNick == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'userNick' was null at ").append(jsonReader.getPath()).toString());
                        }
                        continue;
                    case 14:
                        userAvatar = this.stringAdapter.fromJson(jsonReader);
                        if (userAvatar == null) {
                            throw new JsonDataException(new StringBuilder("Non-null value 'userAvatar' was null at ").append(jsonReader.getPath()).toString());
                        }
                        continue;
                    case 15:
                        Boolean isVipValue = this.booleanAdapter.fromJson(jsonReader);
                        if (isVipValue != null) {
                            isVip = Boolean.valueOf(isVipValue.booleanValue());
                            break;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'isVip' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 16:
                        Boolean isAuthorValue = this.booleanAdapter.fromJson(jsonReader);
                        if (isAuthorValue != null) {
                            isAuthor = Boolean.valueOf(isAuthorValue.booleanValue());
                            break;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'isAuthor' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 17:
                        Boolean discountVipValue = this.booleanAdapter.fromJson(jsonReader);
                        if (discountVipValue != null) {
                            discountVip = Boolean.valueOf(discountVipValue.booleanValue());
                            break;
                        } else {
                            throw new JsonDataException(new StringBuilder("Non-null value 'discountVip' was null at ").append(jsonReader.getPath()).toString());
                        }
                    case 18:
                        // A JSON null is stored as-is; hasChapter records only that the key was
                        // present.
                        chapterModel = this.nullableChapterModelAdapter.fromJson(jsonReader);
                        hasChapter = true;
                        break;
                    case 19:
                        // The whole reply array is converted by the list delegate. A second reply
                        // key replaces the earlier list rather than merging with it.
                        list = this.nullableListOfCommentModelAdapter.fromJson(jsonReader);
                        hasReplay = true;
                        break;
                    case 20:
                        commentBookModel = this.nullableCommentBookModelAdapter.fromJson(jsonReader);
                        hasCommentBook = true;
                        break;
                    default:
                        break;
                }
            }
            // Consumes the closing brace so the caller's reader continues after this object. It
            // relies on every branch above having read or skipped exactly one value.
            jsonReader.endObject();
            // Instance holding the constructor defaults, used for every key missing from the JSON.
            com.elritix.data.network.model.CommentModel commentModel = new com.elritix.data.network.model.CommentModel(0, 0, 0, 0, 0, 0, 0, null, null, 0, null, 0, 0, null, null, false, false, false, null, null, null, 2097151);
            // For each non-null field, a key missing from the input takes the value held by the
            // default instance. For example, JSON without vote_num yields voteNum equal to
            // commentModel.voteNum.
            if (commentId == null) {
                commentId = Integer.valueOf(commentModel.commentId);
            }
            int resolvedCommentId = commentId.intValue();
            if (commentType == null) {
                commentType = Integer.valueOf(commentModel.commentType);
            }
            int resolvedCommentType = commentType.intValue();
            if (commentTarget == null) {
                commentTarget = Integer.valueOf(commentModel.commentTarget);
            }
            int resolvedCommentTarget = commentTarget.intValue();
            if (commentTop == null) {
                commentTop = Integer.valueOf(commentModel.commentTop);
            }
            int resolvedCommentTop = commentTop.intValue();
            if (commentGood == null) {
                commentGood = Integer.valueOf(commentModel.commentGood);
            }
            int resolvedCommentGood = commentGood.intValue();
            if (parentId == null) {
                parentId = Integer.valueOf(commentModel.parentId);
            }
            int resolvedParentId = parentId.intValue();
            if (userId == null) {
                userId = Integer.valueOf(commentModel.userId);
            }
            int resolvedUserId = userId.intValue();
            // String fallbacks also come from the default instance, so an absent comment_title
            // gives whatever that constructor assigns, not a null from the JSON.
            if (commentTitle == null) {
                commentTitle = commentModel.commentTitle;
            }
            String resolvedCommentTitle = commentTitle;
            if (commentContent == null) {
                commentContent = commentModel.commentContent;
            }
            String resolvedCommentContent = commentContent;
            if (commentTimeseconds == null) {
                commentTimeseconds = Integer.valueOf(commentModel.commentTimeseconds);
            }
            int resolvedCommentTimeseconds = commentTimeseconds.intValue();
            if (commentTime == null) {
                commentTime = commentModel.commentTime;
            }
            String resolvedCommentTime = commentTime;
            if (commentSender == null) {
                commentSender = Integer.valueOf(commentModel.commentSender);
            }
            int resolvedCommentSender = commentSender.intValue();
            if (voteNum == null) {
                voteNum = Integer.valueOf(commentModel.voteNum);
            }
            int resolvedVoteNum = voteNum.intValue();
            if (userNick == null) {
                userNick = commentModel.userNick;
            }
            String resolvedUserNick = userNick;
            if (userAvatar == null) {
                userAvatar = commentModel.userAvatar;
            }
            String resolvedUserAvatar = userAvatar;
            if (isVip == null) {
                isVip = Boolean.valueOf(commentModel.isVip);
            }
            boolean resolvedIsVip = isVip.booleanValue();
            if (isAuthor == null) {
                isAuthor = Boolean.valueOf(commentModel.isAuthor);
            }
            boolean resolvedIsAuthor = isAuthor.booleanValue();
            if (discountVip == null) {
                discountVip = Boolean.valueOf(commentModel.discountVip);
            }
            boolean resolvedDiscountVip = discountVip.booleanValue();
            // Presence, not nullness, decides here. Only a missing chapter, reply or books key
            // falls back to the default; an explicit null read above stays null.
            if (!hasChapter) {
                chapterModel = commentModel.chapter;
            }
            com.elritix.data.network.model.ChapterModel resolvedChapter = chapterModel;
            if (!hasReplay) {
                list = commentModel.reply;
            }
            List<com.elritix.data.network.model.CommentModel> resolvedReplay = list;
            if (!hasCommentBook) {
                commentBookModel = commentModel.books;
            }
            // The 21 resolved values are passed in the same order as their keys in options. This
            // argument list must stay in step with CommentModel's full constructor, because the
            // ten ints, five strings and three booleans cannot be told apart by type alone if
            // reordered.
            return new com.elritix.data.network.model.CommentModel(resolvedCommentId, resolvedCommentType, resolvedCommentTarget, resolvedCommentTop, resolvedCommentGood, resolvedParentId, resolvedUserId, resolvedCommentTitle, resolvedCommentContent, resolvedCommentTimeseconds, resolvedCommentTime, resolvedCommentSender, resolvedVoteNum, resolvedUserNick, resolvedUserAvatar, resolvedIsVip, resolvedIsAuthor, resolvedDiscountVip, resolvedChapter, resolvedReplay, commentBookModel);
        }
        throw new NullPointerException("Parameter specified as non-null is null: reader");
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        // The cast runs before the null checks. A non-CommentModel argument throws
        // ClassCastException, while null passes the cast and is rejected below.
        com.elritix.data.network.model.CommentModel commentModel = (com.elritix.data.network.model.CommentModel) obj;
        if (writer != null) {
            if (commentModel != null) {
                // Every key is written on each call, in the options order, whether or not its
                // value equals a default.
                writer.beginObject();
                writer.name("comment_id");
                // Primitive fields are boxed on their way into the int and boolean delegates.
                this.intAdapter.toJson(writer, commentModel.commentId);
                writer.name("comment_type");
                this.intAdapter.toJson(writer, commentModel.commentType);
                writer.name("comment_target");
                this.intAdapter.toJson(writer, commentModel.commentTarget);
                writer.name("comment_top");
                this.intAdapter.toJson(writer, commentModel.commentTop);
                writer.name("comment_good");
                this.intAdapter.toJson(writer, commentModel.commentGood);
                writer.name("parent_id");
                this.intAdapter.toJson(writer, commentModel.parentId);
                writer.name("user_id");
                this.intAdapter.toJson(writer, commentModel.userId);
                writer.name("comment_title");
                this.stringAdapter.toJson(writer, commentModel.commentTitle);
                writer.name("comment_content");
                this.stringAdapter.toJson(writer, commentModel.commentContent);
                writer.name("comment_timeseconds");
                this.intAdapter.toJson(writer, commentModel.commentTimeseconds);
                writer.name("comment_time");
                this.stringAdapter.toJson(writer, commentModel.commentTime);
                writer.name("comment_sender");
                this.intAdapter.toJson(writer, commentModel.commentSender);
                writer.name("vote_num");
                this.intAdapter.toJson(writer, commentModel.voteNum);
                writer.name("user_nick");
                this.stringAdapter.toJson(writer, commentModel.userNick);
                writer.name("user_avatar");
                this.stringAdapter.toJson(writer, commentModel.userAvatar);
                writer.name("is_vip");
                this.booleanAdapter.toJson(writer, commentModel.isVip);
                writer.name("is_author");
                this.booleanAdapter.toJson(writer, commentModel.isAuthor);
                writer.name("discount_vip");
                this.booleanAdapter.toJson(writer, commentModel.discountVip);
                writer.name("chapter");
                // The nullable fields go to their delegates unchanged. How a null chapter, reply
                // or books comes out depends on those delegates and on the writer's serializeNulls
                // setting.
                this.nullableChapterModelAdapter.toJson(writer, commentModel.chapter);
                writer.name("reply");
                this.nullableListOfCommentModelAdapter.toJson(writer, commentModel.reply);
                writer.name("books");
                this.nullableCommentBookModelAdapter.toJson(writer, commentModel.books);
                writer.endObject();
                return;
            }
            // A null model is refused. A caller that must write null has to use this adapter
            // through nullSafe(), as the message says.
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        throw new NullPointerException("Parameter specified as non-null is null: writer");
    }

    @Override
    public String toString() {
        // A fixed label naming the model type, so this adapter can be identified when it is
        // printed.
        return "GeneratedJsonAdapter(CommentModel)";
    }
}
