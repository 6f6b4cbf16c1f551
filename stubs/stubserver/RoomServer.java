// Stands in for the classroom's room server: the /ClientAPI/... endpoints that the classroom core calls (checkroom,
// joinroom, leaveroom, getroomusers, getSystemTime; uploaddocument keeps a picture as a room document) on loopback,
// and the signalling among the participants of a room
// that the Tencent IM stand-in relays through hub(): a signal one participant sends reaches the others of that room,
// saved pubMsgs stay as group attributes for late joiners, the room's time (UpdateTime) goes to a user who enters and to
// the room when a class begins, a held class's signals stay as the room's recording, which the
// recording server's part plays to a playback viewer in their order and spacing. In-memory; it can act as the teacher (join, begin and end
// the class, send a signal) for the start's steps and tests.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class RoomServer {
    public static final String TEACHER_ID = "teacher-1";

    public interface Member {
        void deliver(boolean text, byte[] data);
    }

    private static final Hub HUB = new Hub();
    private final HttpServer http;

    public static Hub hub() {
        return HUB;
    }

    public static RoomServer start(int port) {
        try {
            return new RoomServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private RoomServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** host:port to hand to the classroom as its room host. */
    public String hostAndPort() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** One room: its settings, its users (peer id to properties) and its saved signals (group attributes). */
    static final class Room {
        final JsonObject info = new JsonObject();
        final Map<String, JsonObject> users = new LinkedHashMap<>();
        final Map<String, byte[]> attrs = new LinkedHashMap<>();
        final Map<String, Member> members = new LinkedHashMap<>();
        /** Red packets by id: {type 0 equal / 1 lucky, packetNum shares, totalNum amount, eachNum, grabs: [...]} */
        final Map<String, JsonObject> packets = new LinkedHashMap<>();
        /** Sign-ins by peer id: the id of the teacher's sign-in the user answered. */
        final Map<String, String> signIns = new LinkedHashMap<>();
        /** The answer tool's commits by question id: one per student, the last commit kept. */
        final Map<String, Map<String, JsonObject>> answers = new LinkedHashMap<>();
        long questionStart;
        /** Problem reports (subWorkOrder): the form each report was sent with. */
        final java.util.List<Map<String, String>> reports = new java.util.ArrayList<>();
        /** Questionnaires by form id: {status "1" published / "2" ended / "3" results shown, form_number round, answers: {peer id: answers}}. */
        final Map<String, JsonObject> forms = new LinkedHashMap<>();
        /** The recording of the last class held: its signals, each {"ms" after the class began, "msgType", "msg"}; recordingSince 0 while none is held. */
        JsonArray recording = new JsonArray();
        long recordingSince;
    }

    public static final class Hub {
        private final Map<String, Room> rooms = new HashMap<>();

        /** Creates or changes a room: type 0 one-to-one, 3 one-to-many; passwords per role ("" = none asked). */
        public synchronized void createRoom(String serial, String name, int type, String studentPassword, String teacherPassword) {
            Room r = room(serial);
            r.info.addProperty("roomname", name);
            r.info.addProperty("roomtype", type);
            r.info.addProperty("password2", studentPassword);
            r.info.addProperty("password0", teacherPassword);
        }

        /** Sets room settings as checkroom gives them (roomtype, warmVideo, adlinkurl ...), e.g. a seed lesson's "room". */
        public synchronized void setInfo(String serial, JsonObject values) {
            for (Map.Entry<String, JsonElement> e : values.entrySet())
                if (e.getKey().equals("recording")) room(serial).recording = e.getValue().getAsJsonArray(); // a class held before (seed)
                else room(serial).info.add(e.getKey(), e.getValue());
        }

        /** Turns one of the room's switches (the names of RoomControler's methods) on or off. */
        public synchronized void setConfig(String serial, String name, boolean on) {
            Room r = room(serial);
            if (!r.info.has("config")) r.info.add("config", new JsonObject());
            r.info.getAsJsonObject("config").addProperty(name, on);
        }

        synchronized Room room(String serial) {
            return rooms.computeIfAbsent(serial, s -> {
                Room r = new Room();
                r.info.addProperty("serial", s);
                r.info.addProperty("roomname", "Room " + s);
                r.info.addProperty("roomtype", 0);
                r.info.addProperty("maxvideo", 7);
                r.info.addProperty("password2", "");
                r.info.addProperty("password0", "567890");
                r.info.addProperty("password4", "567890");
                JsonArray lines = new JsonArray();
                for (String n : new String[]{"line-east", "line-west"}) {
                    JsonObject l = new JsonObject();
                    l.addProperty("name", n);
                    lines.add(l);
                }
                r.info.add("courseaddress", lines);
                r.info.addProperty("servername", "line-east"); // the line the room is served from (the answer tool's owner names it)
                return r;
            });
        }

        public synchronized void join(String group, String user, Member m) {
            room(group).members.put(user, m);
        }

        /** A member's connection leaves the group; the user leaves the room and the others are told. */
        public synchronized void leave(String group, String user) {
            Room r = room(group);
            r.members.remove(user);
            leaveUser(r, user);
        }

        private void leaveUser(Room r, String peerId) {
            if (r.users.remove(peerId) == null) return;
            JsonObject msg = new JsonObject();
            msg.addProperty("id", peerId);
            broadcast(r, null, signal("participantLeft", msg));
        }

        /** Relays one message to the other members of the group and keeps what it changes in the room. */
        public synchronized void send(String group, String from, boolean text, byte[] data) {
            Room r = room(group);
            boolean begins = record(r, new String(data, StandardCharsets.UTF_8));
            for (Map.Entry<String, Member> e : new LinkedHashMap<>(r.members).entrySet())
                if (!e.getKey().equals(from)) e.getValue().deliver(text, data);
            if (begins) updateTime(r, "__all");
            JsonObject count = questionCount(r, from, new String(data, StandardCharsets.UTF_8));
            if (count != null && r.members.containsKey(from)) r.members.get(from).deliver(false, signal("pubMsg", count).getBytes(StandardCharsets.UTF_8));
        }

        /** The answer to a GetQuestionCount: the open question's commits, counted per option ({answerCount, values}), or null. */
        private JsonObject questionCount(Room r, String from, String text) {
            JsonObject msg = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("msg");
            if (msg == null || !"GetQuestionCount".equals(msg.has("name") ? msg.get("name").getAsString() : "") || !r.attrs.containsKey(msg.get("id").getAsString())) return null;
            JsonElement q = JsonParser.parseString(new String(r.attrs.get(msg.get("id").getAsString()), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
            q = q.isJsonObject() ? q : JsonParser.parseString(q.getAsString());
            Map<String, JsonObject> commits = r.answers.getOrDefault(q.getAsJsonObject().get("quesID").getAsString(), new LinkedHashMap<>());
            JsonObject values = new JsonObject(), data = new JsonObject(), reply = new JsonObject();
            for (JsonObject c : commits.values())
                for (JsonElement i : c.getAsJsonArray("options")) values.addProperty(i.getAsString(), String.valueOf(values.has(i.getAsString()) ? values.get(i.getAsString()).getAsInt() + 1 : 1));
            data.addProperty("answerCount", commits.size());
            data.add("values", values);
            reply.add("name", msg.get("name"));
            reply.add("id", msg.get("id"));
            reply.addProperty("toID", from);
            reply.addProperty("fromID", from);
            reply.add("data", data);
            reply.addProperty("ts", System.currentTimeMillis() / 1000);
            return reply;
        }

        public synchronized void putAttributes(String group, Map<String, byte[]> values) {
            room(group).attrs.putAll(values);
        }

        public synchronized Map<String, byte[]> attributes(String group) {
            return new LinkedHashMap<>(room(group).attrs);
        }

        /** Keeps what a signal changes in the room; true when it begins a class. */
        private boolean record(Room r, String text) {
            JsonObject o;
            try {
                o = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return false;
            }
            String type = o.has("msgType") ? o.get("msgType").getAsString() : "";
            JsonElement m = o.get("msg");
            if (m == null || !m.isJsonObject()) return false;
            JsonObject msg = m.getAsJsonObject();
            String id = msg.has("id") ? msg.get("id").getAsString() : "";
            boolean begins = "pubMsg".equals(type) && "ClassBegin".equals(id) && r.recordingSince == 0;
            if (begins) { // a class begins: its recording starts with who is there
                r.recordingSince = System.currentTimeMillis();
                r.recording = new JsonArray();
                for (JsonObject u : r.users.values()) keep(r, "participantJoined", u);
            }
            if (r.recordingSince != 0) keep(r, type, msg);
            if ("delMsg".equals(type) && "ClassBegin".equals(id)) r.recordingSince = 0;
            if ("pubMsg".equals(type) && "AnswerCommit".equals(msg.has("name") ? msg.get("name").getAsString() : "")) {
                JsonObject c = JsonParser.parseString(msg.get("data").getAsString()).getAsJsonObject(), a = new JsonObject();
                JsonArray chosen = new JsonArray();
                for (JsonElement op : c.getAsJsonArray("options"))
                    if (op.getAsJsonObject().get("hasChose").getAsBoolean()) chosen.add(op.getAsJsonObject().get("answerIndex"));
                a.add("clientStudentId", c.get("clientStudentId"));
                a.add("studentname", c.get("stuName"));
                a.add("clientClasses", c.get("clientClasses"));
                a.addProperty("timestr", new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date()));
                a.add("options", chosen);
                r.answers.computeIfAbsent(c.get("quesID").getAsString(), q -> new LinkedHashMap<>()).put(c.get("clientStudentId").getAsString(), a);
            }
            if ("pubMsg".equals(type) && msg.has("save") && msg.get("save").getAsBoolean()) {
                JsonObject saved = msg.deepCopy();
                saved.addProperty("isPub", 1);
                r.attrs.put(id, saved.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("delMsg".equals(type)) {
                r.attrs.remove(id);
                if ("ClassBegin".equals(id)) r.attrs.keySet().removeIf(k -> associated(r, k));
            } else if ("evictParticipant".equals(type)) { // a user sent out of the room leaves it
                leaveUser(r, id);
            } else if ("setProperty".equals(type)) {
                JsonObject u = r.users.get(id);
                JsonElement p = msg.get("properties");
                if (u != null && p != null && p.isJsonObject())
                    for (Map.Entry<String, JsonElement> e : p.getAsJsonObject().entrySet())
                        u.getAsJsonObject("properties").add(e.getKey(), e.getValue());
            }
            return begins;
        }

        /** The room's time (its ts, the server's seconds), told to a user who enters (to: the peer id) and to the room when a class begins ("__all"). */
        private void updateTime(Room r, String to) {
            JsonObject msg = new JsonObject();
            msg.addProperty("name", "UpdateTime");
            msg.addProperty("id", "UpdateTime");
            msg.addProperty("toID", to);
            msg.add("data", new JsonObject());
            msg.addProperty("ts", System.currentTimeMillis() / 1000);
            byte[] data = signal("pubMsg", msg).getBytes(StandardCharsets.UTF_8);
            for (Map.Entry<String, Member> e : new LinkedHashMap<>(r.members).entrySet())
                if ("__all".equals(to) || e.getKey().equals(to)) e.getValue().deliver(false, data);
        }

        private static void keep(Room r, String type, JsonObject msg) {
            JsonObject s = new JsonObject(), m = msg.deepCopy();
            m.remove("uuid"); // a replay is a delivery of its own
            s.addProperty("ms", System.currentTimeMillis() - r.recordingSince);
            s.addProperty("msgType", type);
            s.add("msg", m);
            r.recording.add(s);
        }

        /** A playback viewer gets the room's recording: its signals in their order and spacing, as the recording server sends them. */
        private void replay(Room r, String viewer) {
            JsonArray rec = r.recording.deepCopy();
            Thread t = new Thread(() -> {
                long start = System.currentTimeMillis();
                for (JsonElement e : rec) {
                    JsonObject s = e.getAsJsonObject(), o = new JsonObject();
                    try {
                        Thread.sleep(Math.max(0, start + s.get("ms").getAsLong() - System.currentTimeMillis()));
                    } catch (InterruptedException x) {
                        return;
                    }
                    Member m;
                    synchronized (this) {
                        m = r.members.get(viewer);
                    }
                    if (m == null) return; // the viewer left
                    o.add("msgType", s.get("msgType"));
                    o.add("msg", s.get("msg"));
                    m.deliver("sendMessage".equals(s.get("msgType").getAsString()), o.toString().getBytes(StandardCharsets.UTF_8));
                }
            }, "recording-" + viewer);
            t.setDaemon(true);
            t.start();
        }

        private boolean associated(Room r, String key) {
            JsonObject v = JsonParser.parseString(new String(r.attrs.get(key), StandardCharsets.UTF_8)).getAsJsonObject();
            return v.has("associatedMsgID") && "ClassBegin".equals(v.get("associatedMsgID").getAsString());
        }

        private void broadcast(Room r, String except, String text) {
            boolean begins = record(r, text);
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            for (Map.Entry<String, Member> e : new LinkedHashMap<>(r.members).entrySet())
                if (!e.getKey().equals(except)) e.getValue().deliver(false, data);
            if (begins) updateTime(r, "__all");
        }

        // ------------------------------------------------ the teacher, driven by the start or a test

        public synchronized void teacherJoin(String serial, String nickname) {
            Room r = room(serial);
            JsonObject u = user(TEACHER_ID, nickname, 0);
            JsonObject p = u.getAsJsonObject("properties");
            p.addProperty("publishstate", 3);
            p.addProperty("hasvideo", true);
            p.addProperty("hasaudio", true);
            p.addProperty("tk_version", "15");
            r.users.put(TEACHER_ID, u);
            broadcast(r, null, signal("participantJoined", u));
        }

        public synchronized void teacherLeave(String serial) {
            leaveUser(room(serial), TEACHER_ID);
        }

        /** The teacher publishes a signal to everyone (save keeps it for late joiners). */
        public synchronized void teacherPubMsg(String serial, String name, String id, JsonObject data, boolean save) {
            JsonObject msg = new JsonObject();
            msg.addProperty("name", name);
            msg.addProperty("id", id);
            msg.addProperty("toID", "__all");
            msg.add("data", data == null ? new JsonObject() : data);
            msg.addProperty("save", save);
            if (!"ClassBegin".equals(id)) msg.addProperty("associatedMsgID", "ClassBegin");
            sendAsTeacher(serial, "pubMsg", msg);
        }

        public synchronized void teacherDelMsg(String serial, String name, String id) {
            JsonObject msg = new JsonObject();
            msg.addProperty("name", name);
            msg.addProperty("id", id);
            msg.addProperty("toID", "__all");
            sendAsTeacher(serial, "delMsg", msg);
        }

        /** The teacher shows a page of a document (image pages served under /upload/), as the whiteboard publishes it. */
        public synchronized void teacherShowPage(String serial, String fileid, int page, int pagenum) {
            JsonObject f = new JsonObject();
            f.addProperty("fileid", fileid);
            f.addProperty("filename", "Lesson " + fileid);
            f.addProperty("filetype", "jpg");
            f.addProperty("swfpath", "/upload/" + fileid + ".jpg");
            f.addProperty("currpage", page);
            f.addProperty("pagenum", pagenum);
            JsonObject data = new JsonObject();
            data.addProperty("isGeneralFile", true);
            data.add("filedata", f);
            teacherPubMsg(serial, "ShowPage", "DocumentFilePage_ShowPage", data, true);
        }

        /** The company's courseware (the catalog) bound to the room, as the courseware list's Bind does it. */
        public synchronized void teacherBindCatalog(String serial) {
            for (String[] c : CATALOG) {
                JsonObject f = new JsonObject();
                f.addProperty("fileid", c[0]);
                f.addProperty("filename", c[1]);
                f.addProperty("filetype", c[1].substring(c[1].lastIndexOf('.') + 1));
                f.addProperty("pagenum", Integer.parseInt(c[2]));
                f.addProperty("swfpath", "/upload/" + c[0] + "." + (c[1].endsWith(".mp3") ? "mp3" : "jpg"));
                f.addProperty("isMedia", c[1].endsWith(".mp3"));
                roomFiles(room(serial)).add(f);
            }
        }

        /** The teacher publishes a choice question with options A.. (count of them), the right ones given by index. */
        public synchronized void teacherQuestion(String serial, int count, int... right) {
            JsonObject data = new JsonObject(), state = new JsonObject();
            JsonArray options = new JsonArray(), rights = new JsonArray(), result = new JsonArray();
            for (int i = 0; i < count; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("hasChose", false);
                o.addProperty("answer", String.valueOf((char) ('A' + i)));
                o.addProperty("answerIndex", i);
                options.add(o);
                result.add(0);
            }
            for (int i : right) rights.add(i);
            state.addProperty("questionType", "ChoiceQuestion");
            state.add("options", options);
            state.add("result", result);
            state.add("rightOptions", rights);
            data.addProperty("action", "start");
            data.addProperty("quesID", "ques_" + System.currentTimeMillis());
            data.add("options", options);
            data.add("rightOptions", rights);
            data.add("state", state);
            room(serial).questionStart = System.currentTimeMillis();
            teacherPubMsg(serial, "Question", "Question_" + serial, data, true);
        }

        /** The teacher ends the open question: the students' commits counted per option go to everyone. */
        public synchronized void teacherEndQuestion(String serial) {
            Room r = room(serial);
            JsonObject data = JsonParser.parseString(new String(r.attrs.get("Question_" + serial), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
            JsonObject state = data.getAsJsonObject("state");
            Map<String, JsonObject> commits = r.answers.getOrDefault(data.get("quesID").getAsString(), new LinkedHashMap<>());
            JsonArray result = new JsonArray();
            for (int i = 0; i < state.getAsJsonArray("result").size(); i++) {
                int n = 0;
                for (JsonObject c : commits.values()) if (c.getAsJsonArray("options").contains(new com.google.gson.JsonPrimitive(i))) n++;
                result.add(n);
            }
            state.add("result", result);
            state.addProperty("resultNum", commits.size());
            state.addProperty("ansTime", (System.currentTimeMillis() - r.questionStart) / 1000);
            data.addProperty("action", "end");
            teacherPubMsg(serial, "Question", "Question_" + serial, data, true);
        }

        /** Another student's app (of that classroom version) joins the room, as its joinroom does. */
        public synchronized void studentJoin(String serial, String id, String version) {
            Room r = room(serial);
            JsonObject u = user(id, id, 2);
            u.getAsJsonObject("properties").addProperty("tk_version", version);
            u.getAsJsonObject("properties").addProperty("hasvideo", true); // its camera and microphone, as the app's own join reports them
            u.getAsJsonObject("properties").addProperty("hasaudio", true);
            r.users.put(id, u);
            broadcast(r, id, signal("participantJoined", u));
        }

        public synchronized void beginClass(String serial) {
            teacherPubMsg(serial, "ClassBegin", "ClassBegin", null, true);
        }

        public synchronized void endClass(String serial) {
            teacherDelMsg(serial, "ClassBegin", "ClassBegin");
        }

        public synchronized void teacherChat(String serial, String text) {
            JsonObject msg = new JsonObject();
            msg.addProperty("toID", "__all");
            msg.addProperty("msg", text);
            msg.addProperty("type", 0);
            sendAsTeacher(serial, "sendMessage", msg);
        }

        /** The teacher writes to one user only (a private message). */
        public synchronized void teacherChatTo(String serial, String peerId, String text) {
            JsonObject msg = new JsonObject();
            msg.addProperty("toID", peerId);
            msg.addProperty("msg", text);
            msg.addProperty("type", 1);
            JsonObject u = room(serial).users.get(peerId);
            if (u != null && u.getAsJsonObject("properties").has("nickname")) msg.add("fromNickname", u.getAsJsonObject("properties").get("nickname"));
            sendAsTeacher(serial, "sendMessage", msg);
        }

        /** The teacher gives a user one trophy more (the user's "giftnumber"). */
        public synchronized void teacherGiveTrophy(String serial, String peerId) {
            JsonObject u = room(serial).users.get(peerId);
            JsonElement n = u == null ? null : u.getAsJsonObject("properties").get("giftnumber");
            teacherSetProperty(serial, peerId, "giftnumber", new com.google.gson.JsonPrimitive(n == null ? 1 : n.getAsLong() + 1));
        }

        /** The teacher changes a user's property, e.g. grants the pen ("candraw") or the stage ("publishstate"). */
        public synchronized void teacherSetProperty(String serial, String peerId, String key, JsonElement value) {
            JsonObject msg = new JsonObject();
            msg.addProperty("id", peerId);
            msg.addProperty("toID", "__all");
            JsonObject p = new JsonObject();
            p.add(key, value);
            msg.add("properties", p);
            sendAsTeacher(serial, "setProperty", msg);
        }

        /** The teacher's app starts (true) or stops sharing its screen, as the room's "shareScreen" signal tells it. */
        public synchronized void teacherShareScreen(String serial, boolean on) {
            JsonObject msg = new JsonObject();
            msg.addProperty("id", TEACHER_ID);
            msg.addProperty("state", on ? 1 : 0);
            sendAsTeacher(serial, "shareScreen", msg);
        }

        /** The teacher sends a user out of the room (the user's app leaves it). */
        public synchronized void teacherEvict(String serial, String peerId) {
            JsonObject msg = new JsonObject();
            msg.addProperty("id", peerId);
            msg.addProperty("toID", peerId);
            msg.addProperty("reason", 1);
            sendAsTeacher(serial, "evictParticipant", msg);
        }

        /** Another student's app joins the room, raises or puts down its hand, leaves. */
        public synchronized void studentJoin(String serial, String id) {
            studentJoin(serial, id, "15");
        }

        public synchronized void studentHand(String serial, String id, boolean up) {
            JsonObject msg = new JsonObject(), p = new JsonObject();
            msg.addProperty("id", id);
            msg.addProperty("toID", "__all");
            p.addProperty("raisehand", up);
            msg.add("properties", p);
            sendAs(serial, id, "setProperty", msg);
        }

        public synchronized void studentLeave(String serial, String id) {
            leaveUser(room(serial), id);
        }

        synchronized JsonObject form(String serial, String formId) {
            return room(serial).forms.computeIfAbsent(formId, k -> {
                JsonObject f = new JsonObject();
                f.addProperty("status", "0");
                f.addProperty("form_number", 0);
                f.add("answers", new JsonObject());
                return f;
            });
        }

        /** The teacher publishes ("pub", a new round), ends ("end") or shows the results of ("result") questionnaire formId, as the form dialog announces it. */
        public synchronized void teacherForm(String serial, String formId, String action) {
            JsonObject f = form(serial, formId), d = new JsonObject();
            if ("pub".equals(action)) f.addProperty("form_number", f.get("form_number").getAsInt() + 1);
            f.addProperty("status", "pub".equals(action) ? "1" : "end".equals(action) ? "2" : "3");
            d.addProperty("id", formId);
            d.addProperty("action", action);
            d.add("form_number", f.get("form_number"));
            d.addProperty("isFromPpt", false);
            teacherPubMsg(serial, "QuestionnaireIn", "QuestionnaireIn_" + System.nanoTime(), d, true);
        }

        /** The answers handed in to the questionnaire by peer id. */
        public synchronized Map<String, String> formAnswers(String serial, String formId) {
            Map<String, String> a = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : form(serial, formId).getAsJsonObject("answers").entrySet()) a.put(e.getKey(), e.getValue().getAsString());
            return a;
        }

        /** The sign-in the user answered in the room, or null. */
        public synchronized String signIn(String serial, String peerId) {
            return room(serial).signIns.get(peerId);
        }

        /** How many students have committed an answer in the room (their last commits, all questions). */
        public synchronized int answerCommits(String serial) {
            return room(serial).answers.values().stream().mapToInt(Map::size).sum();
        }

        public synchronized java.util.List<Map<String, String>> reports(String serial) {
            return new java.util.ArrayList<>(room(serial).reports);
        }

        /** The names of the room's files: its bound courseware and the pictures uploaded to it. */
        public synchronized java.util.List<String> files(String serial) {
            java.util.List<String> names = new java.util.ArrayList<>();
            for (JsonElement f : roomFiles(room(serial))) names.add(f.getAsJsonObject().get("filename").getAsString());
            return names;
        }

        public synchronized Map<String, JsonObject> users(String serial) {
            return new LinkedHashMap<>(room(serial).users);
        }

        private void sendAsTeacher(String serial, String event, JsonObject msg) {
            sendAs(serial, TEACHER_ID, event, msg);
        }

        /** A message from that member to the room's others. */
        private void sendAs(String serial, String from, String event, JsonObject msg) {
            msg.addProperty("fromID", from);
            msg.addProperty("ts", System.currentTimeMillis() / 1000);
            msg.addProperty("uuid", UUID.randomUUID().toString());
            broadcast(room(serial), from, signal(event, msg));
        }

        private static String signal(String event, JsonObject msg) {
            JsonObject o = new JsonObject();
            o.addProperty("msgType", event);
            o.add("msg", msg);
            return o.toString();
        }
    }

    /** A user as the room keeps it: {"id": peer id, "properties": {nickname, role, publishstate, ...}}. */
    private static JsonObject user(String id, String nickname, int role) {
        JsonObject p = new JsonObject();
        p.addProperty("nickname", nickname);
        p.addProperty("role", role);
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.add("properties", p);
        return u;
    }

    // ------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/static/coop_editor_")) {
            editorPage(ex);
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/upload/")) {
            page(ex);
            return;
        }
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            out = path.endsWith("/uploaddocument") ? upload(ex) : route(path.substring(path.lastIndexOf('/') + 1), params(ex));
        } catch (RuntimeException e) {
            out = result(-1);
            out.addProperty("msg", String.valueOf(e));
        }
        byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private JsonObject route(String api, Map<String, String> p) {
        Hub h = HUB;
        synchronized (h) {
            switch (api) {
                case "checkroom": {
                    String serial = p.getOrDefault("serial", "");
                    if (serial.isEmpty()) return result(4007);
                    Room r = h.room(serial);
                    String role = p.getOrDefault("userrole", "2");
                    String want = r.info.has("password" + role) ? r.info.get("password" + role).getAsString() : "";
                    if (!want.isEmpty() && !want.equals(p.getOrDefault("password", ""))) return result(4008);
                    String peerId = p.getOrDefault("userid", "");
                    if (peerId.isEmpty() || "-1".equals(peerId)) peerId = UUID.randomUUID().toString();
                    JsonObject o = result(0);
                    o.add("room", r.info.deepCopy());
                    o.getAsJsonObject("room").addProperty("docserver", hostAndPort());
                    o.addProperty("peerid", peerId);
                    o.addProperty("nowtime", System.currentTimeMillis() / 1000);
                    JsonObject im = new JsonObject();
                    im.addProperty("groupId", serial);
                    im.addProperty("userSign", "sig-" + peerId);
                    im.addProperty("appId", "0");
                    o.add("im", im);
                    return o;
                }
                case "joinroom": {
                    Room r = h.room(p.getOrDefault("serial", ""));
                    JsonObject u = JsonParser.parseString(p.getOrDefault("user", "{}")).getAsJsonObject();
                    String id = u.has("id") ? u.get("id").getAsString() : "";
                    if (id.isEmpty()) return result(-1);
                    if (!u.has("properties") || !u.get("properties").isJsonObject()) u.add("properties", new JsonObject());
                    JsonObject o = result(0);
                    JsonArray others = new JsonArray();
                    for (JsonObject x : r.users.values()) if (!id.equals(x.get("id").getAsString())) others.add(x);
                    o.add("users", others);
                    JsonElement role = u.getAsJsonObject("properties").get("role");
                    if (role != null && role.getAsInt() == -1) { // a playback viewer only watches: the recording plays to it
                        h.replay(r, id);
                        return o;
                    }
                    r.users.put(id, u);
                    h.broadcast(r, id, Hub.signal("participantJoined", u));
                    h.updateTime(r, id);
                    return o;
                }
                case "leaveroom": {
                    h.leaveUser(h.room(p.getOrDefault("serial", "")), p.getOrDefault("peerid", ""));
                    return result(0);
                }
                case "getroomusers": {
                    JsonObject o = result(0);
                    JsonArray a = new JsonArray();
                    for (JsonObject x : h.room(p.getOrDefault("serial", "")).users.values()) a.add(x);
                    o.add("users", a);
                    return o;
                }
                case "publishRedPacket": {
                    Room r = h.room(p.getOrDefault("serial", ""));
                    JsonObject pk = new JsonObject();
                    for (String k : new String[]{"type", "packetNum", "totalNum", "eachNum"})
                        pk.addProperty(k, Integer.parseInt(p.getOrDefault(k, "0")));
                    if (pk.get("type").getAsInt() == 0) pk.addProperty("totalNum", pk.get("packetNum").getAsInt() * pk.get("eachNum").getAsInt());
                    pk.add("grabs", new JsonArray());
                    String id = "rp-" + (r.packets.size() + 1);
                    r.packets.put(id, pk);
                    JsonObject o = result(0), d = new JsonObject();
                    d.addProperty("packetId", id);
                    d.addProperty("suffix", id);
                    d.addProperty("blessing", p.getOrDefault("blessing", ""));
                    o.add("data", d);
                    return o;
                }
                case "grabRedPacket": { // one share a user: equal shares, or a lucky share of what is left (at least 1 each)
                    JsonObject pk = h.room(p.getOrDefault("serial", "")).packets.get(p.getOrDefault("packetId", ""));
                    if (pk == null) return result(4004);
                    JsonArray grabs = pk.getAsJsonArray("grabs");
                    String uid = p.getOrDefault("userId", "");
                    int left = pk.get("packetNum").getAsInt() - grabs.size(), given = 0;
                    for (JsonElement g : grabs) {
                        given += g.getAsJsonObject().get("packetNum").getAsInt();
                        if (uid.equals(g.getAsJsonObject().get("userId").getAsString())) return result(0);
                    }
                    if (left <= 0) return result(0);
                    int rest = pk.get("totalNum").getAsInt() - given, share;
                    if (pk.get("type").getAsInt() == 0) share = pk.get("eachNum").getAsInt();
                    else share = left == 1 ? rest : 1 + new java.util.Random().nextInt(Math.max(1, rest - left + 1));
                    JsonObject g = new JsonObject();
                    g.addProperty("userId", uid);
                    g.addProperty("nickname", p.getOrDefault("nickname", ""));
                    g.addProperty("packetNum", share);
                    grabs.add(g);
                    return result(0);
                }
                case "getRedPacketDetail": {
                    JsonObject pk = h.room(p.getOrDefault("serial", "")).packets.get(p.getOrDefault("packetId", ""));
                    if (pk == null) return result(4004);
                    JsonObject d = new JsonObject();
                    int mine = -1;
                    for (JsonElement g : pk.getAsJsonArray("grabs"))
                        if (p.getOrDefault("userId", "").equals(g.getAsJsonObject().get("userId").getAsString())) mine = g.getAsJsonObject().get("packetNum").getAsInt();
                    d.addProperty("state", mine >= 0 ? 1 : 2);
                    d.addProperty("packetNum", Math.max(mine, 0));
                    d.addProperty("sumNum", pk.get("packetNum").getAsInt());
                    d.addProperty("totalAmount", pk.get("totalNum").getAsInt());
                    d.add("records", pk.getAsJsonArray("grabs").deepCopy());
                    JsonObject o = result(0);
                    o.add("data", d);
                    return o;
                }
                case "userSignIn": {
                    String who = p.getOrDefault("userid", ""), signin = p.getOrDefault("signinid", "");
                    if (who.isEmpty() || signin.isEmpty()) return result(-1);
                    h.room(p.getOrDefault("serial", "")).signIns.put(who, signin);
                    return result(0);
                }
                case "getmp4recordlist": { // the room's MP4 recordings, as its settings list them ("mp4records")
                    JsonObject o = result(0);
                    JsonElement list = h.room(p.getOrDefault("serial", "")).info.get("mp4records");
                    o.add("recordlist", list == null ? new JsonArray() : list.deepCopy());
                    return o;
                }
                case "simplifyAnswer": { // the commits to one question
                    JsonObject o = result(0);
                    JsonArray a = new JsonArray();
                    h.room(p.getOrDefault("serial", "")).answers.getOrDefault(p.getOrDefault("id", ""), new LinkedHashMap<>()).values().forEach(a::add);
                    o.add("data", a);
                    return o;
                }
                case "getTranslateList":
                case "getAreaList": { // the speech-translation languages; the areas a connection can go through
                    boolean area = api.equals("getAreaList");
                    JsonObject o = result(0);
                    JsonArray a = new JsonArray();
                    String[][] items = area ? new String[][]{{"Asia", "asia"}, {"Europe", "europe"}, {"North America", "na"}}
                            : new String[][]{{"English", "en"}, {"中文", "zh"}, {"日本語", "ja"}};
                    for (String[] it : items) {
                        JsonObject x = new JsonObject();
                        x.addProperty("name", it[0]);
                        x.addProperty(area ? "abbreviation" : "code", it[1]);
                        a.add(x);
                    }
                    o.add("data", a);
                    return o;
                }
                case "getVoiceSign": { // a speech-service token for the room's subtitles and its region
                    JsonObject o = result(0), d = new JsonObject();
                    d.addProperty("token", "voice-" + p.getOrDefault("serial", "") + "-" + p.getOrDefault("userid", ""));
                    d.addProperty("region", "local");
                    o.add("data", d);
                    return o;
                }
                case "workOrderQuestion": { // the kinds of problem a user can report
                    JsonObject o = result(0);
                    JsonArray a = new JsonArray();
                    String[] titles = {"No sound", "Video freezes", "Courseware does not load"};
                    for (int i = 0; i < titles.length; i++) {
                        JsonObject q = new JsonObject();
                        q.addProperty("questionid", String.valueOf(i + 1));
                        q.addProperty("title", titles[i]);
                        a.add(q);
                    }
                    o.add("data", a);
                    return o;
                }
                case "getCatalogV2": { // the company's courseware, searched by keyword in the file name
                    String key = p.getOrDefault("keyword", "").toLowerCase();
                    JsonObject o = result(0);
                    JsonArray a = new JsonArray();
                    for (String[] c : CATALOG) {
                        if (!c[1].toLowerCase().contains(key)) continue;
                        JsonObject x = new JsonObject();
                        for (String k : new String[]{"id", "fileid"}) x.addProperty(k, c[0]);
                        for (String k : new String[]{"title", "name"}) x.addProperty(k, c[1]);
                        x.addProperty("filetype", c[1].substring(c[1].lastIndexOf('.') + 1));
                        x.addProperty("pagenum", c[2]);
                        x.addProperty("swfpath", "/upload/" + c[0] + ".jpg");
                        x.addProperty("data_type", "1");
                        x.addProperty("pid", "0");
                        x.addProperty("fileprop", 0);
                        a.add(x);
                    }
                    o.addProperty("code", 0);
                    o.add("data", a);
                    o.addProperty("isLastPage", 1);
                    o.addProperty("fileCount", a.size());
                    return o;
                }
                case "bandDucumentV2": { // binds the chosen courseware to the room: it joins the room's file list
                    JsonArray files = roomFiles(h.room(p.getOrDefault("serial", "")));
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("fileid\\W+(\\w+)").matcher(p.getOrDefault("fileids", ""));
                    while (m.find()) for (String[] c : CATALOG) {
                        if (!c[0].equals(m.group(1))) continue;
                        JsonObject f = new JsonObject();
                        f.addProperty("fileid", c[0]);
                        f.addProperty("filename", c[1]);
                        f.addProperty("filetype", c[1].substring(c[1].lastIndexOf('.') + 1));
                        f.addProperty("pagenum", Integer.parseInt(c[2]));
                        f.addProperty("swfpath", "/upload/" + c[0] + ".jpg");
                        f.addProperty("isMedia", c[1].endsWith(".mp3"));
                        files.add(f);
                    }
                    JsonObject o = result(0);
                    o.addProperty("code", 0);
                    return o;
                }
                case "getroomfile": {
                    JsonObject o = result(0);
                    o.add("roomfile", roomFiles(h.room(p.getOrDefault("serial", ""))).deepCopy());
                    return o;
                }
                case "delBandDucumentV2":
                case "setFileName": { // unbinds a file from the room, or renames it
                    String fileid = p.getOrDefault("fileid", "");
                    for (Room r : h.rooms.values()) {
                        JsonArray files = roomFiles(r);
                        for (int i = files.size() - 1; i >= 0; i--) {
                            if (!files.get(i).getAsJsonObject().get("fileid").getAsString().equals(fileid)) continue;
                            if (api.equals("setFileName")) files.get(i).getAsJsonObject().addProperty("filename", p.getOrDefault("filename", ""));
                            else if (r == h.room(p.getOrDefault("serial", ""))) files.remove(i);
                        }
                    }
                    JsonObject o = result(0);
                    o.addProperty("code", 0);
                    return o;
                }
                case "subWorkOrder": {
                    h.room(p.getOrDefault("serial", "")).reports.add(new LinkedHashMap<>(p));
                    return result(0);
                }
                case "getBindUserList": { // the users bound to the room (here: those who joined it), as the member list asks
                    JsonObject o = result(0);
                    JsonArray a = new JsonArray();
                    h.room(p.getOrDefault("serial", "")).users.forEach((id, u) -> {
                        JsonObject x = u.getAsJsonObject("properties").deepCopy();
                        x.addProperty("id", id);
                        x.addProperty("online", 1);
                        a.add(x);
                    });
                    o.add("data", a);
                    return o;
                }
                case "getFormNumber": { // a questionnaire's round and how many answered it
                    JsonObject f = h.form(p.getOrDefault("serial", ""), p.getOrDefault("formid", "")), o = result(0), d = new JsonObject();
                    d.add("form_number", f.get("form_number"));
                    d.addProperty("answer_num", String.valueOf(f.getAsJsonObject("answers").size()));
                    o.add("data", d);
                    return o;
                }
                case "getAnswerReview": { // whether the questionnaire is open and the user answered it
                    JsonObject f = h.form(p.getOrDefault("serial", ""), p.getOrDefault("formid", "")), o = result(0), d = new JsonObject();
                    d.add("publish_status", f.get("status"));
                    d.addProperty("has_answer", f.getAsJsonObject("answers").has(p.getOrDefault("userid", "")) ? "1" : "0");
                    o.add("data", d);
                    return o;
                }
                case "getWebFormVersion": {
                    JsonObject o = result(0);
                    o.addProperty("data", "1.0");
                    return o;
                }
                case "submitForm": {
                    h.form(p.getOrDefault("serial", ""), p.getOrDefault("formid", "")).getAsJsonObject("answers").addProperty(p.getOrDefault("userid", ""), p.getOrDefault("answer", ""));
                    return result(0);
                }
                case "getSystemTime": {
                    JsonObject o = result(0);
                    o.addProperty("time", System.currentTimeMillis() / 1000);
                    return o;
                }
                default:
                    return result(404);
            }
        }
    }

    /** Pictures uploaded as documents, by file id. */
    private static final Map<String, byte[]> UPLOADS = new HashMap<>();

    /**
     * uploaddocument: a multipart form (serial, filetype, ..., the file as filedata) whose picture becomes a one-page
     * document of the room, kept as its page under /upload/; answers the document and its server's address (cospath).
     */
    private JsonObject upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1); // a char a byte
        Map<String, String> p = new HashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !m.find()) continue;
            p.put(m.group(1), part.substring(head + 4, part.length() - 2));
            if (m.group(3) != null) p.put("filename", new String(m.group(3).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        JsonObject f = new JsonObject();
        synchronized (HUB) {
            String id = String.valueOf(3001 + UPLOADS.size());
            UPLOADS.put(id, p.get("filedata").getBytes(StandardCharsets.ISO_8859_1));
            f.addProperty("fileid", id);
            f.addProperty("filename", p.getOrDefault("filename", id + "." + p.get("filetype")));
            f.addProperty("filetype", p.get("filetype"));
            f.addProperty("pagenum", 1);
            f.addProperty("swfpath", "/upload/" + id + "." + p.get("filetype"));
            f.addProperty("isMedia", false);
            roomFiles(HUB.room(p.getOrDefault("serial", ""))).add(f);
        }
        JsonObject o = f.deepCopy();
        o.addProperty("result", 0);
        o.addProperty("cospath", "https://" + ex.getRequestHeaders().getFirst("Host"));
        return o;
    }

    /** A document page, /upload/<file>-<page>.jpg: an uploaded picture, else a white PNG with the file and page written on it. */
    private static void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/upload/".length()).replaceAll("\\.[a-z]+$", "");
        byte[] kept;
        synchronized (HUB) {
            kept = UPLOADS.get(name.replaceAll("-1$", ""));
        }
        if (kept != null) {
            ex.sendResponseHeaders(200, kept.length);
            ex.getResponseBody().write(kept);
            ex.close();
            return;
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(640, 360, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 640, 360);
        g.setColor(new java.awt.Color(0x1E, 0x40, 0x90));
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 56));
        int dash = name.lastIndexOf('-');
        g.drawString(dash < 0 ? name : "Page " + name.substring(dash + 1), 40, 200);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        ex.getResponseBody().write(out.toByteArray());
        ex.close();
    }

    /**
     * The collaborative code editor's page: a text area whose edits and scrolling go to the app's bridge
     * (JSWhitePadInterface.coopEditorAction), and that takes the room's edits, pen and language from the app.
     */
    private static void editorPage(HttpExchange ex) throws IOException {
        String html = "<!doctype html><html><body style='margin:0'><textarea id='ed' style='width:100%;height:100vh'></textarea><script>"
                + "var ed=document.getElementById('ed');"
                + "function send(o){JSWhitePadInterface.coopEditorAction(JSON.stringify(o));}"
                + "ed.oninput=function(){send({type:'CoopEditor_update_message',data:[{text:ed.value}]});};"
                + "ed.onscroll=function(){send({type:'CoopEditor_update_scroll',data:{top:ed.scrollTop}});};"
                + "window.nativeToCoopEditorAction=function(m){var d=m.data;"
                + "if(m.type=='CoopEditor_message'&&d.length)ed.value=d[d.length-1].text;"
                + "else if(m.type=='CoopEditor_canDraw')ed.readOnly=!d;"
                + "else if(m.type=='CoopEditor_scroll')ed.scrollTop=d.top;"
                + "else if(m.type=='CoopEditor_changeLang')document.title=d;};"
                + "send({type:'CoopEditor_ready'});</script></body></html>";
        byte[] b = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** The company's courseware: file id, file name, pages. */
    private static final String[][] CATALOG = {{"2001", "Greetings.pdf", "4"}, {"2002", "Animals.pptx", "6"}, {"2003", "Numbers song.mp3", "1"}};

    /** The room's bound files, which checkroom hands out as the room's "roomfile" list. */
    private static JsonArray roomFiles(Room r) {
        if (!r.info.has("roomfile")) r.info.add("roomfile", new JsonArray());
        return r.info.getAsJsonArray("roomfile");
    }

    private static JsonObject result(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        return o;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void form(String q, Map<String, String> p) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String v) {
        return URLDecoder.decode(v, StandardCharsets.UTF_8);
    }
}
