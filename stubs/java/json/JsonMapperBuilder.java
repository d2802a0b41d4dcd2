// Stand-in for Gson's GsonBuilder under the renamed package json: hands on to com.google.gson.GsonBuilder.
package json;

import com.google.gson.GsonBuilder;

public class JsonMapperBuilder {
    private final GsonBuilder builder = new GsonBuilder();

    public JsonMapper create() {
        return new JsonMapper(builder.create());
    }
}
