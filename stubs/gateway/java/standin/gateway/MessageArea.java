// Part of the stand-in for the app's gateway, which can't be had: the message centre (server.md §5.10).
package standin.gateway;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Messages by type (promotions, system_notice, trade_logistics), unread counts, marking read. */
public final class MessageArea implements Area {

    static final List<String> TYPES = List.of("promotions", "system_notice", "trade_logistics");

    @Override
    public void register(Router r) {
        r.on("/api-message/record/unreadNotice", this::unread);
        r.on("/api-message/record/list", this::list);
        r.on("/api-message/record/readed", this::read);
    }

    /** The MsgContent bean as JSON text; skipUrl and skipParam are never null (the app switches on them). */
    static String content(Req q, Model.Message m) {
        return Json.toJson(Json.map(
                "title", m.title,
                "content", m.content,
                "contentType", m.contentType == null ? "0" : m.contentType,
                "imgUrl", q.abs(m.imgUrl),
                "skipTip", m.skipTip == null ? "" : m.skipTip,
                "skipUrl", m.skipUrl == null ? "" : m.skipUrl,
                "skipParam", m.skipParam == null ? "{}" : m.skipParam,
                "comment", m.comment == null ? "" : m.comment));
    }

    static Map<String, Object> message(Req q, Model.Message m) {
        return Json.map(
                "id", m.id,
                "msgType", m.msgType,
                "msgContent", content(q, m),
                "sendTime", m.sendTime,
                "readed", q.user.readMessages.contains(m.id));
    }

    /** 1070: query={"withLatest":true} → per type {msgType,count(unread),latestMsg}. */
    private Reply unread(Req q) {
        boolean withLatest = Json.bool(q.obj("query"), "withLatest", true);
        List<Object> out = new ArrayList<>();
        for (String type : TYPES) {
            List<Model.Message> all = q.store.messagesFor(q.user, type);
            int unread = 0;
            for (Model.Message m : all) {
                if (!q.user.readMessages.contains(m.id)) {
                    unread++;
                }
            }
            out.add(Json.map("msgType", type, "count", unread,
                    "latestMsg", withLatest && !all.isEmpty() ? content(q, all.get(0)) : null));
        }
        return Reply.ok(out);
    }

    /** 1072: query={msgType,pageNo,pageSize} → one page, newest first. */
    private Reply list(Req q) {
        JsonObject o = q.obj("query");
        String type = Json.str(o, "msgType");
        List<Object> out = new ArrayList<>();
        for (Model.Message m : q.store.messagesFor(q.user, type)) {
            out.add(message(q, m));
        }
        return Reply.ok(Req.page(out, Json.integer(o, "pageNo", 1), Json.integer(o, "pageSize", 10)));
    }

    /** 10006: records={"ids":[],"msgType":X}: those messages, or all of that type, become read. */
    private Reply read(Req q) {
        JsonObject o = q.obj("records");
        List<Long> ids = Trade.ids(o.get("ids"));
        String type = Json.str(o, "msgType");
        for (Model.Message m : q.store.messagesFor(q.user, ids.isEmpty() ? type : null)) {
            if (ids.isEmpty() ? type != null : ids.contains(m.id)) {
                q.user.readMessages.add(m.id);
            }
        }
        return Reply.done("success");
    }
}
