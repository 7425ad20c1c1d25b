// Part of the stand-in for the app's gateway, which can't be had: feedback (server.md §5.11).
package standin.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Feedback types, the user's feedback with its replies, and new feedback and replies. */
public final class FeedbackArea implements Area {

    @Override
    public void register(Router r) {
        r.on("/api-mall/suggestion-tip/tipList", this::tips);
        r.on("/api-mall/suggestion-content/save", this::save);
        r.on("/api-mall/suggestion-content/list/cust", this::list);
        r.on("/api-mall/suggestion-record/save", this::reply);
    }

    private static Model.SuggestionTip tip(Store s, Long id) {
        for (Model.SuggestionTip t : s.suggestionTips) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** 1074: ?type= → [{id,name}] of that type (every tip without a type). */
    private Reply tips(Req q) {
        String type = q.param("type");
        List<Object> out = new ArrayList<>();
        for (Model.SuggestionTip t : q.store.suggestionTips) {
            if (type == null || type.equals(t.type)) {
                out.add(Json.map("id", t.id, "name", t.name, "type", t.type));
            }
        }
        return Reply.ok(out);
    }

    /**
     * 1073: "contentSaveObj " (trailing space; names are trimmed) = {imgs:"[\"url\",…]",sugId,
     * content:"<FeedGoodsBean JSON text>"}. Both texts are kept as sent.
     */
    private Reply save(Req q) {
        JsonObject o = q.obj("contentSaveObj");
        Model.SuggestionTip t = tip(q.store, Json.lng(o, "sugId"));
        if (t == null) {
            throw new Reply.Fail("请选择反馈类型");
        }
        String content = Json.str(o, "content");
        JsonElement parsed = Json.parse(content);
        String said = parsed != null && parsed.isJsonObject() ? Json.str(parsed.getAsJsonObject(), "content") : content;
        if (said == null) {
            throw new Reply.Fail("请输入反馈内容");
        }
        if (parsed == null || !parsed.isJsonObject()) {
            // plain text: keep it in the FeedGoodsBean form the list is read with
            content = Json.toJson(Json.map("content", content, "type", "0"));
        }
        Model.Feedback f = new Model.Feedback();
        f.id = q.store.nextId();
        f.tipId = t.id;
        f.content = content;
        f.imgs = imgs(o.get("imgs"));
        f.createTime = new Date();
        q.user.feedbacks.add(f);
        return Reply.done("提交成功");
    }

    /** The picture list as JSON text; "" when there are none. */
    private static String imgs(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        JsonElement list = e.isJsonPrimitive() ? Json.parse(e.getAsString()) : e;
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            return "";
        }
        JsonArray a = list.getAsJsonArray();
        return a.toString();
    }

    /** 1075: ?pageNo=&pageSize= → the user's feedback, newest first, with its records. */
    private Reply list(Req q) {
        List<Object> out = new ArrayList<>();
        for (int i = q.user.feedbacks.size() - 1; i >= 0; i--) {
            Model.Feedback f = q.user.feedbacks.get(i);
            Model.SuggestionTip t = tip(q.store, f.tipId);
            List<Object> records = new ArrayList<>();
            for (Model.FeedbackRecord r : f.records) {
                records.add(Json.map("content", r.content, "createTime", r.createTime, "type", r.type));
            }
            out.add(Json.map(
                    "id", f.id,
                    "sugId", f.tipId,
                    "title", t == null ? "" : t.name,
                    "content", f.content,
                    "imgs", f.imgs == null ? "" : f.imgs,
                    "flag", f.flag,
                    "createTime", f.createTime,
                    "records", records));
        }
        return Reply.ok(q.page(out, 10));
    }

    /** 1077: suggestionRecord={conId,type:0,content} appends a record to the user's feedback. */
    private Reply reply(Req q) {
        JsonObject o = q.obj("suggestionRecord");
        Long id = Json.lng(o, "conId");
        String content = Json.str(o, "content");
        if (content == null) {
            throw new Reply.Fail("请输入回复内容");
        }
        for (Model.Feedback f : q.user.feedbacks) {
            if (f.id.equals(id)) {
                Model.FeedbackRecord r = new Model.FeedbackRecord();
                r.content = content;
                r.type = Json.integer(o, "type", 0);
                r.createTime = new Date();
                f.records.add(r);
                return Reply.done("回复成功");
            }
        }
        throw new Reply.Fail("反馈不存在");
    }
}
