// Stands in for the renamed copy of Gson (thirdpatry.gson): hands on to the real com.google.code.gson:gson.
package thirdpatry.gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    public JsonArray() { this(new com.google.gson.JsonArray()); }

    JsonArray(com.google.gson.JsonArray g) { super(g); }

    private com.google.gson.JsonArray a() { return (com.google.gson.JsonArray) g; }

    public int size() { return a().size(); }
    public JsonElement get(int i) { return wrap(a().get(i)); }
    public void add(JsonElement e) { a().add(e == null ? null : e.g); }
    public void add(String s) { a().add(s); }
    public void add(Number n) { a().add(n); }

    @Override
    public Iterator<JsonElement> iterator() {
        List<JsonElement> list = new ArrayList<>();
        for (com.google.gson.JsonElement e : a()) list.add(wrap(e));
        return list.iterator();
    }
}
