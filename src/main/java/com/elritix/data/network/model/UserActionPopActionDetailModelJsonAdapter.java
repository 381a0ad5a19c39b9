/*
 * Converts between JSON objects and UserActionPopActionDetailModel with Moshi, handling sixteen
 * properties. The constructor looks up four delegate adapters once (int, String, float array and
 * list of BookModel) and builds a name table whose positions drive the switch in fromJson.
 * fromJson puts each recognised key into a nullable local, rejects explicit JSON nulls and skips
 * unknown keys. Any key that never appeared is then filled from a default-built model. toJson
 * writes every property in the same order as the name table, so its output always carries all
 * sixteen keys.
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

/**
 * Extends the raw JsonAdapter type, so fromJson returns Object and toJson casts its Object
 * argument to UserActionPopActionDetailModel; a value of another type fails at that cast with
 * ClassCastException.
 */
public final class UserActionPopActionDetailModelJsonAdapter extends JsonAdapter {
    /**
     * Shared by cancel_rect and confirm_rect, which are both read and written as float arrays.
     */
    public final JsonAdapter<float[]> floatArrayAdapter;
    /**
     * Shared by all eight int properties: id, start_time, end_time, update_time, popup_weight,
     * isLoop, loop_time and show_type.
     */
    public final JsonAdapter<Integer> intAdapter;
    /**
     * Looked up with a parameterized List<BookModel> type, so each element goes through whatever
     * adapter Moshi holds for BookModel.
     */
    public final JsonAdapter<List<BookModel>> listOfBookModelAdapter;
    /**
     * Key table for selectName; a key's position here is its case number in fromJson, so
     * reordering these names means renumbering the switch to match.
     */
    public final JsonReader.Options options;
    /**
     * Shared by the five String properties: title, desc, action, action_name and image.
     */
    public final JsonAdapter<String> stringAdapter;

    /**
     * Looks up every delegate adapter once, so fromJson and toJson do no per-call lookups; the
     * Intrinsics checks throw if moshi or any lookup result is null.
     */
    public UserActionPopActionDetailModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("id", "title", "desc", "action", "action_name", "start_time", "end_time", "update_time", "image", "popup_weight", "isLoop", "loop_time", "show_type", "cancel_rect", "confirm_rect", "books");
        Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"i… \"confirm_rect\", \"books\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "id");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Int>(Int::…ections.emptySet(), \"id\")");
        this.intAdapter = adapter;
        adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "title");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St…ions.emptySet(), \"title\")");
        this.stringAdapter = adapter;
        // Both rect properties use this one adapter, even though it is requested under the name
        // cancelRectF.
        adapter = moshi.adapter(float[].class, EmptySet.INSTANCE, "cancelRectF");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<FloatArray…mptySet(), \"cancelRectF\")");
        this.floatArrayAdapter = adapter;
        adapter = moshi.adapter(Types.newParameterizedType(List.class, BookModel.class), EmptySet.INSTANCE, "books");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<List<BookM…ions.emptySet(), \"books\")");
        this.listOfBookModelAdapter = adapter;
    }

    /**
     * Reads one JSON object, so the reader must sit at the start of an object because beginObject
     * is called first; a null reader throws through checkNotNullParameter.
     */
    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // Each local stays null until its key is read; because every explicit JSON null throws
        // below, a null left after the loop means the key was absent.
        Integer id = null;
        String title = null;
        String desc = null;
        String action = null;
        String actionName = null;
        Integer startTime = null;
        Integer endTime = null;
        Integer updateTime = null;
        String image = null;
        Integer popupWeight = null;
        Integer isLoop = null;
        Integer loopTime = null;
        Integer showType = null;
        float[] cancelRectF = null;
        float[] confirmRectF = null;
        List<BookModel> books = null;
        // Keys may arrive in any order; a repeated key overwrites the earlier value, so the last
        // one wins.
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // selectName gives -1 for a key that is not in options; both the name and the
                // value are skipped, so unknown fields are ignored instead of failing the parse.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0: {
                    Integer value = this.intAdapter.fromJson(jsonReader);
                    // Each case rejects an explicit null and reports the JSON path; for example,
                    // "id": null in a top-level object fails at $.id.
                    if (value == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'id' was null at ").append(jsonReader.getPath()).toString());
                    }
                    // Stored back as a boxed Integer so that null can still mean absent at the
                    // merge step.
                    id = value.intValue();
                    break;
                }
                case 1:
                    title = this.stringAdapter.fromJson(jsonReader);
                    if (title == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'title' was null at ").append(jsonReader.getPath()).toString());
                    }
                    break;
                case 2:
                    desc = this.stringAdapter.fromJson(jsonReader);
                    if (desc == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'desc' was null at ").append(jsonReader.getPath()).toString());
                    }
                    break;
                case 3:
                    action = this.stringAdapter.fromJson(jsonReader);
                    if (action == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'action' was null at ").append(jsonReader.getPath()).toString());
                    }
                    break;
                case 4:
                    actionName = this.stringAdapter.fromJson(jsonReader);
                    if (actionName == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'actionName' was null at ").append(jsonReader.getPath()).toString());
                    }
                    break;
                case 5: {
                    Integer value = this.intAdapter.fromJson(jsonReader);
                    if (value == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'startTime' was null at ").append(jsonReader.getPath()).toString());
                    }
                    startTime = value.intValue();
                    break;
                }
                case 6: {
                    Integer value = this.intAdapter.fromJson(jsonReader);
                    if (value == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'endTime' was null at ").append(jsonReader.getPath()).toString());
                    }
                    endTime = value.intValue();
                    break;
                }
                case 7: {
                    Integer value = this.intAdapter.fromJson(jsonReader);
                    if (value == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'updateTime' was null at ").append(jsonReader.getPath()).toString());
                    }
                    updateTime = value.intValue();
                    break;
                }
                case 8:
                    image = this.stringAdapter.fromJson(jsonReader);
                    if (image == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'image' was null at ").append(jsonReader.getPath()).toString());
                    }
                    break;
                case 9: {
                    Integer value = this.intAdapter.fromJson(jsonReader);
                    if (value == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'popupWeight' was null at ").append(jsonReader.getPath()).toString());
                    }
                    popupWeight = value.intValue();
                    break;
                }
                case 10: {
                    Integer value = this.intAdapter.fromJson(jsonReader);
                    if (value == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'isLoop' was null at ").append(jsonReader.getPath()).toString());
                    }
                    isLoop = value.intValue();
                    break;
                }
                case 11: {
                    Integer value = this.intAdapter.fromJson(jsonReader);
                    if (value == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'loopTime' was null at ").append(jsonReader.getPath()).toString());
                    }
                    loopTime = value.intValue();
                    break;
                }
                case 12: {
                    Integer value = this.intAdapter.fromJson(jsonReader);
                    if (value == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'showType' was null at ").append(jsonReader.getPath()).toString());
                    }
                    showType = value.intValue();
                    break;
                }
                case 13:
                    // Any JSON array of numbers is accepted; no length is checked here, so a rect
                    // with two or five entries passes through unchanged.
                    cancelRectF = this.floatArrayAdapter.fromJson(jsonReader);
                    if (cancelRectF == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'cancelRectF' was null at ").append(jsonReader.getPath()).toString());
                    }
                    break;
                case 14:
                    confirmRectF = this.floatArrayAdapter.fromJson(jsonReader);
                    if (confirmRectF == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'confirmRectF' was null at ").append(jsonReader.getPath()).toString());
                    }
                    break;
                case 15:
                    // The delegate parses the whole list; an empty array gives an empty, non-null
                    // list, which is kept rather than replaced by the default.
                    books = this.listOfBookModelAdapter.fromJson(jsonReader);
                    if (books == null) {
                        throw new JsonDataException(new StringBuilder("Non-null value 'books' was null at ").append(jsonReader.getPath()).toString());
                    }
                    break;
                default:
                    break;
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        jsonReader.endObject();
        // Instance built with the declared defaults, used for properties absent from the JSON
        UserActionPopActionDetailModel userActionPopActionDetailModel = new UserActionPopActionDetailModel(0, null, null, null, null, 0, 0, 0, null, 0, 0, 0, 0, null, null, null, 65535);
        // Each argument takes the parsed value when its key was present, otherwise the default
        // instance's field; for {"id":3,"title":"A"}, id is 3, title is A and the other fourteen
        // come from the default instance.
        return new UserActionPopActionDetailModel(id != null ? id.intValue() : userActionPopActionDetailModel.id,
                title == null ? userActionPopActionDetailModel.title : title,
                desc == null ? userActionPopActionDetailModel.desc : desc,
                action == null ? userActionPopActionDetailModel.action : action,
                actionName == null ? userActionPopActionDetailModel.actionName : actionName,
                startTime != null ? startTime.intValue() : userActionPopActionDetailModel.startTime,
                endTime != null ? endTime.intValue() : userActionPopActionDetailModel.endTime,
                updateTime != null ? updateTime.intValue() : userActionPopActionDetailModel.updateTime,
                image == null ? userActionPopActionDetailModel.image : image,
                popupWeight != null ? popupWeight.intValue() : userActionPopActionDetailModel.popupWeight,
                isLoop != null ? isLoop.intValue() : userActionPopActionDetailModel.isLoop,
                loopTime != null ? loopTime.intValue() : userActionPopActionDetailModel.loopTime,
                showType != null ? showType.intValue() : userActionPopActionDetailModel.showType,
                cancelRectF != null ? cancelRectF : userActionPopActionDetailModel.cancelRect,
                confirmRectF != null ? confirmRectF : userActionPopActionDetailModel.confirmRect,
                books != null ? books : userActionPopActionDetailModel.books);
    }

    /**
     * Writes a full object for a non-null model; the key names here must match the options table
     * so that output read back through fromJson maps each value to the same property.
     */
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        UserActionPopActionDetailModel userActionPopActionDetailModel = (UserActionPopActionDetailModel) value;
        // A null writer throws before anything is written.
        if (writer == null) {
            throw new NullPointerException("Parameter specified as non-null is null: writer");
        } else if (userActionPopActionDetailModel != null) {
            writer.beginObject();
            writer.name("id");
            // Ints are boxed for the delegate; every int property is always written, since a
            // primitive field cannot be absent.
            this.intAdapter.toJson(writer, Integer.valueOf(userActionPopActionDetailModel.id));
            writer.name("title");
            this.stringAdapter.toJson(writer, userActionPopActionDetailModel.title);
            writer.name("desc");
            this.stringAdapter.toJson(writer, userActionPopActionDetailModel.desc);
            writer.name("action");
            this.stringAdapter.toJson(writer, userActionPopActionDetailModel.action);
            writer.name("action_name");
            this.stringAdapter.toJson(writer, userActionPopActionDetailModel.actionName);
            writer.name("start_time");
            this.intAdapter.toJson(writer, Integer.valueOf(userActionPopActionDetailModel.startTime));
            writer.name("end_time");
            this.intAdapter.toJson(writer, Integer.valueOf(userActionPopActionDetailModel.endTime));
            writer.name("update_time");
            this.intAdapter.toJson(writer, Integer.valueOf(userActionPopActionDetailModel.updateTime));
            writer.name("image");
            this.stringAdapter.toJson(writer, userActionPopActionDetailModel.image);
            writer.name("popup_weight");
            this.intAdapter.toJson(writer, Integer.valueOf(userActionPopActionDetailModel.popupWeight));
            writer.name("isLoop");
            this.intAdapter.toJson(writer, Integer.valueOf(userActionPopActionDetailModel.isLoop));
            writer.name("loop_time");
            this.intAdapter.toJson(writer, Integer.valueOf(userActionPopActionDetailModel.loopTime));
            writer.name("show_type");
            this.intAdapter.toJson(writer, Integer.valueOf(userActionPopActionDetailModel.showType));
            writer.name("cancel_rect");
            this.floatArrayAdapter.toJson(writer, userActionPopActionDetailModel.cancelRect);
            writer.name("confirm_rect");
            this.floatArrayAdapter.toJson(writer, userActionPopActionDetailModel.confirmRect);
            writer.name("books");
            this.listOfBookModelAdapter.toJson(writer, userActionPopActionDetailModel.books);
            writer.endObject();
        } else {
            // A null model throws instead of writing JSON null; callers that need null output must
            // wrap this adapter with nullSafe().
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        // Fixed label returned whenever the adapter is turned into a string.
        return "GeneratedJsonAdapter(UserActionPopActionDetailModel)";
    }
}
