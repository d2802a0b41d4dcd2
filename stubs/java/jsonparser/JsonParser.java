// Stand-in for a renamed Gson: hands on to com.google.gson.Gson.
package jsonparser;

import com.google.gson.Gson;

public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
