// Stands in for the renamed copy of Gson (thirdpatry.gson): hands on to the real com.google.code.gson:gson.
// Field names come from this package's @SerializedName; JSON trees are wrapped in this package's element types.
package thirdpatry.gson;

import thirdpatry.gson.annotations.SerializedName;

import java.lang.reflect.Type;

public final class Gson {
    private final com.google.gson.Gson g;

    static com.google.gson.GsonBuilder base() {
        return new com.google.gson.GsonBuilder().setFieldNamingStrategy(f -> {
            SerializedName n = f.getAnnotation(SerializedName.class);
            return n != null ? n.value() : f.getName();
        });
    }

    public Gson() { this(base().create()); }

    Gson(com.google.gson.Gson g) { this.g = g; }

    public <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        return fromJson(json, (Type) classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        try {
            return g.fromJson(json, typeOfT);
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public <T> T fromJson(JsonElement json, Class<T> classOfT) throws JsonSyntaxException {
        return fromJson(json == null ? null : json.toString(), (Type) classOfT);
    }

    public String toJson(Object src) { return g.toJson(src); }

    public String toJson(Object src, Type typeOfSrc) { return g.toJson(src, typeOfSrc); }

    public JsonElement toJsonTree(Object src) { return JsonElement.wrap(g.toJsonTree(src)); }
}
