// Stands in for the renamed copy of Gson (thirdpatry.gson): hands on to the real com.google.code.gson:gson.
package thirdpatry.gson;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class JsonObject extends JsonElement {
    public JsonObject() { this(new com.google.gson.JsonObject()); }

    JsonObject(com.google.gson.JsonObject g) { super(g); }

    private com.google.gson.JsonObject o() { return (com.google.gson.JsonObject) g; }

    public Set<Map.Entry<String, JsonElement>> entrySet() {
        Set<Map.Entry<String, JsonElement>> set = new LinkedHashSet<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : o().entrySet())
            set.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(), wrap(e.getValue())));
        return set;
    }

    public Set<String> keySet() { return o().keySet(); }
    public int size() { return o().size(); }
    public boolean has(String name) { return o().has(name); }
    public JsonElement get(String name) { return wrap(o().get(name)); }
    public JsonObject getAsJsonObject(String name) { return (JsonObject) get(name); }
    public JsonArray getAsJsonArray(String name) { return (JsonArray) get(name); }
    public void add(String name, JsonElement value) { o().add(name, value == null ? null : value.g); }
    public void addProperty(String name, String value) { o().addProperty(name, value); }
    public void addProperty(String name, Number value) { o().addProperty(name, value); }
    public void addProperty(String name, Boolean value) { o().addProperty(name, value); }
    public JsonElement remove(String name) { return wrap(o().remove(name)); }
}
