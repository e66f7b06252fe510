/* Stand-in for the app server's endpoints (http/HttpAPIs.java and the WeChat login of WxLoginDialog):
 * each one does its work on the Store. */
package com.pc.camera.stub;

import com.google.gson.JsonElement;
import com.pc.camera.stub.Store.Exchange;
import com.pc.camera.stub.Store.Msg;
import com.pc.camera.stub.Store.Post;
import com.pc.camera.stub.Store.Reply;
import com.pc.camera.stub.Store.Task;
import com.pc.camera.stub.Store.User;
import com.pc.camera.stub.StubServer.Fail;
import com.pc.camera.stub.StubServer.Part;
import com.pc.camera.stub.StubServer.Raw;
import com.pc.camera.stub.StubServer.Req;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.pc.camera.stub.Store.m;
import static com.pc.camera.stub.Store.page;
import static com.pc.camera.stub.Store.time;

final class Api {
    private static final String PHONE = "1[3-9]\\d{9}";
    private final Store s;

    Api(Store s) { this.s = s; }

    private User me(Req r) {
        String t = r.token();
        if (t == null || t.isEmpty()) throw new Fail(401, "请先登录");
        User u = s.userOf(t);
        if (u == null) throw new Fail(401, "登录已失效，请重新登录");
        return u;
    }

    /** The caller, or null for a request without a token; an unknown token is refused. */
    private User meOrNull(Req r) { return r.token() == null || r.token().isEmpty() ? null : me(r); }

    private static Integer id(User u) { return u == null ? null : u.id; }

    private Post post(int id) {
        Post p = s.posts.get(id);
        if (p == null) throw new Fail(404, "作品不存在");
        return p;
    }

    private Reply reply(long id) {
        Reply r = s.replies.get(id);
        if (r == null) throw new Fail(404, "评论不存在");
        return r;
    }

    private User user(int id) {
        User u = s.users.get(id);
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    private static <T> List<T> newestFirst(java.util.stream.Stream<T> st, java.util.function.ToLongFunction<T> t) {
        return st.sorted(Comparator.comparingLong(t).reversed()).collect(Collectors.toList());
    }

    void register(StubServer srv) {
        // ---- files and sample art ----
        srv.route("GET", "img/*/*/*", r -> {
            String[] wh = r.vars.get(1).split("x");
            return new Raw(StubServer.png(r.vars.get(0), Integer.parseInt(wh[0]), Integer.parseInt(wh[1]),
                    Integer.parseInt(r.vars.get(2).replace(".png", ""), 16)), "image/png");
        });
        srv.route("GET", "file/*", r -> {
            byte[] b = s.files.get(r.vars.get(0));
            if (b == null) throw new Fail(404, "文件不存在");
            String n = r.vars.get(0).toLowerCase();
            return new Raw(b, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg");
        });
        for (String p : new String[]{"page/*", "invite"})
            srv.route("GET", p, r -> new Raw(("<html><body><h3>" + r.path + "</h3><p>" + r.s("code") + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8"));
        srv.route("POST", "file/upload", r -> {
            me(r);
            List<String> names = store(r.parts(), "file");
            if (names.isEmpty()) throw new Fail(400, "请选择文件");
            return s.base + "file/" + names.get(0);
        });
        srv.route("POST", "file/photo/upload", r -> {
            me(r);
            List<String> names = store(r.parts(), "files");
            if (names.isEmpty()) throw new Fail(400, "请选择图片");
            return m("files", names);
        });

        // ---- account ----
        srv.route("POST", "user/wxLogin/*/0", r -> {
            String openid = s.codes.remove(r.vars.get(0));
            if (openid == null) throw new Fail(401, "微信授权失败");
            String token = s.login(openid);
            User u = s.userOf(token);
            if (r.json().size() > 0) s.devices.add(m("userId", u.id, "device", r.json()));
            return s.userInfo(u, token);
        });
        srv.route("POST", "user/auth/add", r -> {
            String androidId = r.js("androidId");
            s.devices.removeIf(d -> androidId.equals(d.get("androidId")));
            Map<String, Object> d = m("id", s.nextDevice++, "androidId", androidId, "device", r.json());
            s.devices.add(d);
            return m("id", d.get("id"));
        });
        srv.route("GET", "user/logout", r -> { me(r); s.tokens.remove(r.token()); return null; });
        srv.route("DELETE", "user", r -> {
            User u = me(r);
            if (r.i("userId", u.id) != u.id) throw new Fail(403, "只能注销自己的账号");
            s.deleteUser(u.id);
            return null;
        });
        srv.route("GET", "user/info", r -> {
            User me = meOrNull(r), u = user(r.i("userId", 0) == 0 && me != null ? me.id : r.i("userId", 0));
            if (me != null && me != u) s.visits.add(new long[]{u.id, me.id, System.currentTimeMillis()});
            Map<String, Object> p = s.profile(u, me);
            if (me == u) p.put("userToken", r.token());
            return p;
        });
        srv.route("POST", "user/update", r -> {
            User u = me(r);
            String phone = r.js("phone");
            if (!phone.isEmpty() && !phone.matches(PHONE)) throw new Fail(400, "手机号格式不正确");
            if (!phone.isEmpty() && s.users.values().stream().anyMatch(x -> x != u && phone.equals(x.phone))) throw new Fail(400, "该手机号已被绑定");
            if (!phone.isEmpty() && u.phone == null) s.report(u, 5, 1);
            if (!phone.isEmpty()) u.phone = phone;
            if (!r.js("name").isEmpty()) u.name = r.js("name");
            if (!r.js("userIcon").isEmpty()) u.userIcon = r.js("userIcon");
            if (!r.js("backgroundImg").isEmpty()) u.backgroundImg = r.js("backgroundImg");
            if (!r.js("city").isEmpty()) u.city = r.js("city");
            return s.userInfo(u, r.token());
        });
        srv.route("GET", "user/dt/*", r -> { me(r).deviceToken = r.vars.get(0); return null; });
        srv.route("GET", "financial/info", r -> s.financial(me(r)));
        srv.route("GET", "user/share/list", r -> {
            return me(r).shares.stream().map(c -> m("coin", c)).collect(Collectors.toList());
        });
        srv.route("GET", "wx/authorizeUrl", r -> s.base + "invite?code=" + me(r).inviteCode);

        // ---- ads, banners, topics, camera presets ----
        srv.route("GET", "ad", r -> m("termOfProtection", s.adTermOfProtection, "ad", s.adSwitch));
        srv.route("GET", "ad/t", r -> m("banner", new ArrayList<>(), "screen", s.promos));
        srv.route("GET", "banner/list", r -> s.banners.stream().filter(b -> r.s("type").equals(b.get("type"))).collect(Collectors.toList()));
        srv.route("GET", "banner/fixed", r -> s.banners.stream().filter(b -> ((String) b.get("type")).endsWith("Fixed")).collect(Collectors.toList()));
        srv.route("GET", "photo/topic/all", r -> {
            List<Map<String, Object>> all = s.topics.subList(1, s.topics.size());
            List<Map<String, Object>> top = all.stream().sorted(Comparator.comparingLong((Map<String, Object> t) ->
                    s.posts.values().stream().filter(p -> p.topics.contains((Integer) t.get("offset"))).count()).reversed())
                    .limit(4).collect(Collectors.toList());
            return m("type", s.topics, "all", all, "top", top);
        });
        srv.route("GET", "camera/param/list", r -> page(s.cameraParams, r.i("pageNum", 1), r.i("pageSize", 10), x -> x));

        // ---- posts ----
        srv.route("GET", "photo/list", this::photoList);
        srv.route("GET", "photo/info/*", r -> {
            Post p = post(r.var(0));
            p.browseNum++;
            return s.photo(p, id(meOrNull(r)));
        });
        srv.route("POST", "photo/save", r -> {
            User u = me(r);
            List<Map<String, Object>> images = new ArrayList<>();
            for (String i : r.js("photos").split(",")) {
                i = i.trim();
                if (i.isEmpty()) continue;
                if (!i.startsWith("http") && !s.files.containsKey(i)) throw new Fail(400, "图片不存在: " + i);
                images.add(s.imageInfo(i.startsWith("http") ? i : s.base + "file/" + i));
            }
            if (images.isEmpty()) throw new Fail(400, "请添加图片");
            if (r.js("title").isEmpty() && r.js("txt").isEmpty()) throw new Fail(400, "请填写标题或内容");
            List<Integer> topics = new ArrayList<>();
            JsonElement te = r.json().get("topics");
            if (te != null && te.isJsonArray()) for (JsonElement e : te.getAsJsonArray())
                if (e.getAsInt() > 0 && e.getAsInt() < s.topics.size() && !topics.contains(e.getAsInt())) topics.add(e.getAsInt());
            if (topics.isEmpty()) topics.add(1);
            Post p;
            int pid = (int) r.jl("id");
            if (pid > 0) {
                p = post(pid);
                if (p.treeHole || p.ownerId != u.id) throw new Fail(403, "只能编辑自己的作品");
                p.title = r.js("title"); p.txt = r.js("txt"); p.images = images; p.topics = topics;
                if (!r.js("address").isEmpty()) p.address = r.js("address");
                if (!r.js("position").isEmpty()) p.position = r.js("position");
            } else {
                p = s.addPost(u.id, r.js("title"), r.js("txt"), r.js("address"), topics, 0);
                p.images = images; p.position = r.js("position");
                s.report(u, 2, 1);
            }
            for (String n : r.js("noticeUserIds").split(",")) {
                try { s.notice(Integer.parseInt(n.trim()), u.id, 2, p, "在作品中提到了你"); } catch (NumberFormatException ignored) { }
            }
            return s.photo(p, u.id);
        });
        srv.route("POST", "photo/del/*", r -> {
            User u = me(r);
            Post p = post(r.var(0));
            if (p.ownerId != u.id) throw new Fail(403, "只能删除自己的作品");
            s.posts.remove(p.id);
            s.replies.values().removeIf(x -> x.photoId == p.id);
            return null;
        });
        srv.route("GET", "photo/like/*", r -> { Post p = post(r.var(0)); s.like(p, me(r).id); return p.likes.size(); });
        srv.route("GET", "photo/cancel/like/*", r -> {
            Post p = post(r.var(0));
            if (!p.likes.remove(me(r).id)) throw new Fail(400, "还没有点赞");
            return p.likes.size();
        });
        srv.route("POST", "photo/save/treeHole", r -> {
            User u = me(r);
            if (r.js("txt").isEmpty()) throw new Fail(400, "请输入内容");
            Post p = s.addPost(u.id, "", r.js("txt"), u.city == null ? "" : u.city, new ArrayList<>(), 0);
            p.treeHole = true;
            return s.treeHole(p, u.id);
        });
        srv.route("GET", "photo/treeHole/list", r -> {
            Integer me = id(meOrNull(r));
            return page(newestFirst(s.posts.values().stream().filter(p -> p.treeHole), p -> p.time),
                    r.i("pageNum", 1), r.i("pageSize", 10), p -> s.treeHole(p, me));
        });

        // ---- comments and replies ----
        srv.route("POST", "photo/reply", r -> {
            User u = me(r);
            String text = r.js("replyText");
            if (text.isEmpty()) throw new Fail(400, "评论内容不能为空");
            int pid = (int) (r.jl("postPhotoId") > 0 ? r.jl("postPhotoId") : r.jl("id"));
            Post p = post(pid);
            long parent = r.jl("replyId");
            if (parent != 0) {
                Reply pr = reply(parent);
                if (pr.photoId != p.id) throw new Fail(400, "评论不属于该作品");
                if (pr.parentId != 0) parent = pr.parentId;
            }
            return s.reply(s.addReply(p, u.id, parent, text), u.id);
        });
        srv.route("GET", "photo/reply/list", r -> {
            Integer me = id(meOrNull(r));
            int pid = r.i("photoId", 0);
            post(pid);
            long parent = r.l("replyId");
            List<Reply> l = s.children(parent).stream().filter(x -> x.photoId == pid).collect(Collectors.toList());
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10), x -> s.reply(x, me));
        });
        srv.route("POST", "photo/reply/like", r -> {
            User u = me(r);
            Reply x = reply(r.jl("id"));
            if (!x.likes.add(u.id)) throw new Fail(400, "已经点过赞了");
            return x.likes.size();
        });
        srv.route("GET", "photo/cancel/reply/like/*", r -> {
            User u = me(r);
            Reply x = reply(r.lvar(0));
            if (!x.likes.remove(u.id)) throw new Fail(400, "还没有点赞");
            return x.likes.size();
        });
        srv.route("POST", "photo/reply/del/*", r -> {
            User u = me(r);
            Reply x = reply(r.lvar(0));
            if (x.ownerId != u.id) throw new Fail(403, "只能删除自己的评论");
            s.replies.values().removeIf(c -> c.id == x.id || c.parentId == x.id);
            return null;
        });

        // ---- follows, visitors ----
        srv.route("POST", "user/friend/save", r -> {
            User u = me(r);
            User f = user((int) r.jl("frdId"));
            if (f == u) throw new Fail(400, "不能关注自己");
            if (s.follows(u.id, f.id)) throw new Fail(400, "已经关注了");
            s.follows.add(new long[]{u.id, f.id});
            return s.followState(u.id, f.id);
        });
        srv.route("POST", "user/friend/remove/*", r -> {
            User u = me(r);
            int f = r.var(0);
            if (!s.follows.removeIf(x -> x[0] == u.id && x[1] == f)) throw new Fail(400, "尚未关注");
            return null;
        });
        srv.route("GET", "user/friend", r -> {
            User u = me(r);
            List<long[]> l = s.follows.stream().filter(f -> f[0] == u.id).collect(Collectors.toList());
            java.util.Collections.reverse(l);
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10), f -> relation(f));
        });
        srv.route("GET", "user/friend/apply", r -> {
            User u = me(r);
            List<long[]> l = s.follows.stream().filter(f -> f[1] == u.id).collect(Collectors.toList());
            java.util.Collections.reverse(l);
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10), f -> {
                Map<String, Object> j = relation(f);
                j.put("friendInfo", s.brief(s.users.get((int) f[0])));
                j.put("address", s.users.get((int) f[0]).city);
                return j;
            });
        });
        srv.route("GET", "user/recommend", r -> {
            User u = me(r);
            return s.users.values().stream().filter(x -> x != u && !s.follows(u.id, x.id)).limit(Math.max(1, r.i("size", 10)))
                    .map(x -> m("id", x.id, "name", x.name, "userIcon", x.userIcon)).collect(Collectors.toList());
        });
        srv.route("GET", "user/visit/record", r -> {
            User u = me(r);
            Map<Long, long[]> latest = new LinkedHashMap<>();
            for (long[] v : newestFirst(s.visits.stream().filter(v -> v[0] == u.id), v -> v[2])) latest.putIfAbsent(v[1], v);
            Map<String, Object> pg = page(new ArrayList<>(latest.values()), r.i("pageNum", 1), r.i("pageSize", 10), v -> {
                Map<String, Object> j = s.brief(s.users.get((int) v[1]));
                j.put("createTime", time(v[2]));
                return j;
            });
            pg.put("visitList", pg.remove("list"));
            pg.put("hidden", s.posts.values().stream().noneMatch(p -> p.ownerId == u.id));
            return pg;
        });

        // ---- private messages and notices ----
        srv.route("POST", "user/msg/save", r -> {
            User u = me(r);
            String content = r.js("content");
            if (content.isEmpty()) throw new Fail(400, "私信内容不能为空");
            User to = user((int) r.jl("receiveUserId"));
            if (to == u) throw new Fail(400, "不能给自己发私信");
            Msg msg = s.send(u.id, to.id, content);
            return m("id", msg.id, "content", msg.content, "createTime", time(msg.time), "type", "send");
        });
        srv.route("GET", "user/msg/list", r -> {
            User u = me(r);
            Map<Integer, Msg> last = new LinkedHashMap<>();
            for (Msg x : newestFirst(s.msgs.stream().filter(x -> (x.from == u.id || x.to == u.id) && !x.hiddenFor.contains(u.id)), x -> x.id))
                last.putIfAbsent(x.from == u.id ? x.to : x.from, x);
            return page(new ArrayList<>(last.entrySet()), r.i("pageNum", 1), r.i("pageSize", 10), e -> m("id", e.getValue().id,
                    "content", e.getValue().content, "createTime", time(e.getValue().time), "user", s.brief(s.users.get(e.getKey()))));
        });
        srv.route("GET", "user/msg/detail", r -> {
            User u = me(r);
            int other = r.i("userId", 0);
            return page(newestFirst(s.msgs.stream().filter(x -> !x.hiddenFor.contains(u.id)
                            && (x.from == u.id && x.to == other || x.from == other && x.to == u.id)), x -> x.id),
                    r.i("pageNum", 1), r.i("pageSize", 10), x -> m("id", x.id, "type", x.from == u.id ? "send" : "receive",
                            "content", x.content, "createTime", time(x.time)));
        });
        srv.route("GET", "user/msg/del/*", r -> {
            User u = me(r);
            long mid = r.lvar(0);
            int type = r.i("type", 0);
            if (type == 3) {
                if (!s.msgs.removeIf(x -> x.id == mid && x.from == u.id)) throw new Fail(404, "消息不存在");
            } else if (type == 0) {
                Msg x = s.msgs.stream().filter(y -> y.id == mid && (y.from == u.id || y.to == u.id)).findFirst()
                        .orElseThrow(() -> new Fail(404, "会话不存在"));
                int other = x.from == u.id ? x.to : x.from;
                s.msgs.stream().filter(y -> y.from == u.id && y.to == other || y.from == other && y.to == u.id).forEach(y -> y.hiddenFor.add(u.id));
            } else if (!s.notices.removeIf(n -> n.id == mid && n.userId == u.id)) {
                throw new Fail(404, "消息不存在");
            }
            return null;
        });
        srv.route("GET", "photo/msg", r -> {
            User u = me(r);
            int type = r.i("type", 2);
            return page(newestFirst(s.notices.stream().filter(n -> n.userId == u.id && n.type == type), n -> n.id),
                    r.i("pageNo", 1), r.i("pageSize", 10), s::notice);
        });

        // ---- stickers, frames, favourites ----
        srv.route("GET", "feature/menu", r -> s.menus.getOrDefault(r.s("fileType"), new ArrayList<>()));
        srv.route("GET", "collect/list/v2", r -> {
            User me = meOrNull(r);
            int uid = me != null ? me.id : r.i("userId", 0);
            String type = r.s("fileType"), sub = r.s("subType");
            List<Map<String, Object>> l;
            if (sub.equals("collect")) {
                List<String> mine = s.collects.stream().filter(c -> c.startsWith(uid + ":")).collect(Collectors.toList());
                java.util.Collections.reverse(mine);
                l = mine.stream().map(c -> material(Integer.parseInt(c.split(":")[1]))).filter(x -> x != null && type.equals(x.get("fileType")))
                        .collect(Collectors.toList());
            } else {
                l = s.materials.stream().filter(x -> type.equals(x.get("fileType")) && sub.equals(x.get("subType"))).collect(Collectors.toList());
            }
            return page(l, r.i("pageNum", 1), r.i("pageSize", 10), x -> {
                Map<String, Object> j = new LinkedHashMap<>(x);
                j.put("isCollect", s.collects.contains(uid + ":" + x.get("fileId")) ? 1 : 0);
                return j;
            });
        });
        srv.route("POST", "collect/add", r -> {
            User u = me(r);
            int fileId = (int) r.jl("fileId");
            if (material(fileId) == null) throw new Fail(404, "素材不存在");
            if (!s.collects.add(u.id + ":" + fileId)) throw new Fail(400, "已经收藏了");
            return null;
        });
        srv.route("DELETE", "collect/cancel", r -> {
            if (!s.collects.remove(me(r).id + ":" + r.i("fileId", 0))) throw new Fail(400, "尚未收藏");
            return null;
        });

        // ---- check-in and tasks ----
        srv.route("GET", "checkin/list", r -> s.signIn(me(r)));
        srv.route("PUT", "checkin", r -> {
            User u = me(r);
            if (u.signed.contains(LocalDate.now())) throw new Fail(400, "今日已签到");
            r.coinsChanged = s.sign(u, LocalDate.now());
            s.report(u, 3, 1);
            return s.signIn(u);
        });
        srv.route("GET", "checkin/supplement", r -> {
            User u = me(r);
            LocalDate d;
            try { d = LocalDate.parse(r.s("date").length() >= 10 ? r.s("date").substring(0, 10) : r.s("date")); }
            catch (RuntimeException e) { throw new Fail(400, "日期格式不正确"); }
            LocalDate start = s.cycle(u);
            if (d.isBefore(start) || !d.isBefore(LocalDate.now())) throw new Fail(400, "该日期不可补签");
            if (u.signed.contains(d)) throw new Fail(400, "该日期已签到");
            if (s.supplementLeft(u) <= 0) throw new Fail(400, "本周补签次数已用完");
            u.supplementUsed++;
            r.coinsChanged = s.sign(u, d);
            return s.signIn(u);
        });
        srv.route("GET", "missionTmp/list", r -> {
            User u = me(r);
            int every = r.i("isEveryDay", 1);
            return m("list", s.tasks.stream().filter(t -> t.everyDay == every).map(t -> s.task(u, t)).collect(Collectors.toList()));
        });
        srv.route("GET", "missionTmp/report", r -> {
            User u = me(r);
            int type = r.i("reportType", 0);
            if (type <= 0) throw new Fail(400, "参数错误");
            s.report(u, type, Math.max(1, r.i("useNum", 1)));
            return s.financial(u);
        });
        srv.route("POST", "missionTmp/receive", r -> {
            User u = me(r);
            long cmp = r.l("cmpId");
            Task t = s.tasks.stream().filter(x -> u.id * 100L + x.id == cmp).findFirst().orElseThrow(() -> new Fail(404, "任务不存在"));
            String k = s.period(u, t);
            if (s.claimed.contains(k)) throw new Fail(400, "奖励已领取");
            if (s.progress.getOrDefault(k, 0) < t.count) throw new Fail(400, "任务未完成");
            s.claimed.add(k);
            if (t.powerType == 1) u.cash = Math.round((u.cash + t.power / 100.0) * 100) / 100.0;
            else { u.coin += t.power; r.coinsChanged = t.power; }
            return String.valueOf(t.power);
        });

        // ---- cash, presents, top-up ----
        srv.route("GET", "wx/pay/rules", r -> m("cash", me(r).cash, "rulesExplainVOS", Arrays.asList(m("list", Arrays.asList(Store.WITHDRAW_AMOUNTS)))));
        srv.route("POST", "wx/pay/transfer", r -> {
            User u = me(r);
            if (!Arrays.asList(Store.WITHDRAW_AMOUNTS).contains(r.s("cash"))) throw new Fail(400, "提现金额无效");
            double cash = Double.parseDouble(r.s("cash"));
            if (cash > u.cash + 1e-9) throw new Fail(400, "余额不足");
            u.cash = Math.round((u.cash - cash) * 100) / 100.0;
            exchange(u, 1, 0, "微信提现" + r.s("cash") + "元", null, null);
            return s.financial(u);
        });
        srv.route("GET", "present/all", r -> {
            User me = meOrNull(r);
            int type = r.i("type", 2);
            Map<String, List<Object>> out = new LinkedHashMap<>();
            for (Map<String, Object> p : s.presents) if ((Integer) p.get("type") == type) {
                Map<String, Object> j = new LinkedHashMap<>(p);
                j.put("stats", me != null && s.exchanges.stream().anyMatch(e -> e.userId == me.id && e.presentId == (Integer) p.get("id")) ? 0 : 1);
                j.put("itemType", 0);
                out.computeIfAbsent((String) p.get("subType"), k -> new ArrayList<>()).add(j);
            }
            return out;
        });
        srv.route("GET", "present/exchange/log", r -> {
            User u = me(r);
            int type = r.i("type", 1);
            return newestFirst(s.exchanges.stream().filter(e -> e.userId == u.id && e.type == type), e -> e.time).stream()
                    .map(e -> m("presentName", e.name, "imgUrl", e.imgUrl, "createTime", time(e.time), "stats", e.stats, "phone", e.phone))
                    .collect(Collectors.toList());
        });
        srv.route("POST", "recharge", r -> {
            User u = me(r);
            if (!r.s("phoneNo").matches(PHONE)) throw new Fail(400, "手机号格式不正确");
            Map<String, Object> p = s.presents.stream().filter(x -> (Integer) x.get("id") == r.i("presentId", 0)).findFirst()
                    .orElseThrow(() -> new Fail(404, "商品不存在"));
            int consume = (Integer) p.get("consume");
            if (u.coin < consume) throw new Fail(400, "积分不足");
            u.coin -= consume;
            r.coinsChanged = -consume;
            exchange(u, 2, (Integer) p.get("id"), (String) p.get("name"), (String) p.get("imgUrl"), r.s("phoneNo"));
            return s.financial(u);
        });
        srv.route("POST", "present/exchange/log/save", r -> {
            User u = me(r);
            Map<String, Object> p = s.presents.stream().filter(x -> (Integer) x.get("id") == r.jl("presentId")).findFirst()
                    .orElseThrow(() -> new Fail(404, "商品不存在"));
            int consume = (Integer) p.get("consume");
            if (u.coin < consume) throw new Fail(400, "积分不足");
            u.coin -= consume;
            r.coinsChanged = -consume;
            exchange(u, 1, (Integer) p.get("id"), (String) p.get("name"), (String) p.get("imgUrl"), null);
            return s.financial(u);
        });
    }

    private Object photoList(Req r) {
        User me = meOrNull(r);
        int type = r.i("type", 0), owner = r.i("ownerId", 0), topic = r.i("topicId", 0);
        String search = r.s("search").replace("#", "").trim(), city = r.s("address").split("·")[0].trim();
        if ((type == 3 || type == 4 || type == 1 && owner == 0) && me == null) me(r);
        int ownerId = owner == 0 && me != null ? me.id : owner;
        List<Post> l = newestFirst(s.posts.values().stream().filter(p -> !p.treeHole
                && (type != 1 || p.ownerId == ownerId)
                && (type != 3 || s.follows(me.id, p.ownerId))
                && (type != 4 || p.likes.contains(me.id))
                && (topic <= 0 || p.topics.contains(topic))
                && (city.isEmpty() || p.address.contains(city))
                && (search.isEmpty() || matches(p, search))), p -> p.time);
        Integer mine = id(me);
        return page(l, r.i("pageNum", 1), r.i("pageSize", 10), p -> s.photo(p, mine));
    }

    private boolean matches(Post p, String q) {
        User o = s.users.get(p.ownerId);
        return p.title.contains(q) || p.txt.contains(q) || o != null && o.name.contains(q)
                || p.topics.stream().anyMatch(t -> q.equals(s.topics.get(t).get("name")));
    }

    private Map<String, Object> relation(long[] f) {
        User other = s.users.get((int) f[1]);
        return m("ownerId", (int) f[0], "frdId", (int) f[1], "address", other == null ? "" : other.city, "friendInfo", s.brief(other));
    }

    private Map<String, Object> material(int fileId) {
        return s.materials.stream().filter(x -> (Integer) x.get("fileId") == fileId).findFirst().orElse(null);
    }

    private void exchange(User u, int type, int presentId, String name, String img, String phone) {
        Exchange e = new Exchange();
        e.userId = u.id; e.type = type; e.presentId = presentId; e.name = name; e.imgUrl = img; e.phone = phone;
        s.exchanges.add(e);
    }

    private List<String> store(List<Part> parts, String field) {
        List<String> names = new ArrayList<>();
        for (Part p : parts) {
            if (!p.name.equals(field) || p.data.length == 0) continue;
            String orig = p.filename == null ? "upload.jpg" : p.filename.replaceAll(".*[/\\\\]", "").replaceAll("[^\\w.-]", "_");
            String name = (s.nextFile++) + "_" + orig;
            s.files.put(name, p.data);
            names.add(name);
        }
        return names;
    }
}
