// Stand-in for the app's server (not the real one), the part the screens area calls: the
// announcement marquee (funid 11), the ad-placement switches (35) and whether a reward video may
// still play today (22). Announcements and switches come from screens.json; the videos each
// account has played are counted per day in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ScreensArea implements BackendServer.Area {

    private final JsonObject data = new Gson().fromJson(BackendServer.data("screens.json"), JsonObject.class);
    private final Map<String, Integer> videosPlayed = new ConcurrentHashMap<>();

    @Override
    public Map<String, Object> answer(BackendServer server, String funid, Map<String, String> form) {
        switch (funid) {
            case "11":
                return announcements();
            case "35":
                return adSettings();
            case "22":
                return video(server, form);
            default:
                return null;
        }
    }

    /**
     * funid 11: the marquee lines and the seconds until the app should ask again.
     */
    private Map<String, Object> announcements() {
        List<Map<String, Object>> datas = new ArrayList<>();
        for (JsonElement line : data.getAsJsonArray("announcements")) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("content", line.getAsString());
            datas.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("datas", datas);
        answer.put("next_time", data.get("announce_next_time_seconds").getAsInt());
        return answer;
    }

    /**
     * funid 35: each ad placement (sp_pid) with its Facebook id and whether it is open (1).
     */
    private Map<String, Object> adSettings() {
        List<Map<String, Object>> settings = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("ad_settings")) {
            JsonObject setting = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("fb_pid", setting.get("fb_pid").getAsString());
            item.put("sp_pid", setting.get("sp_pid").getAsString());
            item.put("open", setting.get("open").getAsInt());
            settings.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        answer.put("data", settings);
        return answer;
    }

    /**
     * funid 22: could_play 1, and one of the day's videos used, while the signed-in account has
     * videos left today; 0 once they are all watched. Without an account, a refusal.
     */
    private Map<String, Object> video(BackendServer server, Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        BackendServer.Account account = server.signedIn(form);
        if (account == null) {
            answer.put("result", BackendServer.header(BackendServer.REFUSED, "please sign in"));
            answer.put("could_play", 0);
            return answer;
        }
        String key = account.uid + "/" + LocalDate.now();
        int limit = data.get("video_daily_limit").getAsInt();
        int played = videosPlayed.getOrDefault(key, 0);
        answer.put("result", BackendServer.header(BackendServer.SUCCESS, "ok"));
        if (played < limit) {
            videosPlayed.put(key, played + 1);
            answer.put("could_play", 1);
        } else {
            answer.put("could_play", 0);
        }
        return answer;
    }
}
