// Stands in for the renamed copy of Gson (thirdpatry.gson): hands on to the real com.google.code.gson:gson.
package thirdpatry.gson;

public abstract class JsonElement {
    final com.google.gson.JsonElement g;

    JsonElement(com.google.gson.JsonElement g) {
        this.g = g;
    }

    static JsonElement wrap(com.google.gson.JsonElement e) {
        if (e == null) return null;
        if (e.isJsonObject()) return new JsonObject(e.getAsJsonObject());
        if (e.isJsonArray()) return new JsonArray(e.getAsJsonArray());
        if (e.isJsonPrimitive()) return new JsonPrimitive(e.getAsJsonPrimitive());
        return JsonNull.INSTANCE;
    }

    public boolean isJsonObject() { return g.isJsonObject(); }
    public boolean isJsonArray() { return g.isJsonArray(); }
    public boolean isJsonPrimitive() { return g.isJsonPrimitive(); }
    public boolean isJsonNull() { return g.isJsonNull(); }

    public JsonObject getAsJsonObject() {
        if (this instanceof JsonObject) return (JsonObject) this;
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public JsonArray getAsJsonArray() {
        if (this instanceof JsonArray) return (JsonArray) this;
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    public JsonPrimitive getAsJsonPrimitive() {
        if (this instanceof JsonPrimitive) return (JsonPrimitive) this;
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    public String getAsString() { return g.getAsString(); }
    public int getAsInt() { return g.getAsInt(); }
    public long getAsLong() { return g.getAsLong(); }
    public double getAsDouble() { return g.getAsDouble(); }
    public boolean getAsBoolean() { return g.getAsBoolean(); }

    @Override
    public String toString() { return g.toString(); }

    @Override
    public boolean equals(Object o) { return o instanceof JsonElement && g.equals(((JsonElement) o).g); }

    @Override
    public int hashCode() { return g.hashCode(); }
}
