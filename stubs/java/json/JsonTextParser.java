// Stand-in for Gson's JsonParser under the renamed package json: hands on to com.google.gson.JsonParser.
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonTextParser {
    public JsonElement parse(String json) {
        return JsonParser.parseString(json);
    }
}
