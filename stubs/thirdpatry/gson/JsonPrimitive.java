// Stands in for the renamed copy of Gson (thirdpatry.gson): hands on to the real com.google.code.gson:gson.
package thirdpatry.gson;

public final class JsonPrimitive extends JsonElement {
    public JsonPrimitive(String s) { this(new com.google.gson.JsonPrimitive(s)); }
    public JsonPrimitive(Number n) { this(new com.google.gson.JsonPrimitive(n)); }
    public JsonPrimitive(Boolean b) { this(new com.google.gson.JsonPrimitive(b)); }
    public JsonPrimitive(Character c) { this(new com.google.gson.JsonPrimitive(c)); }

    JsonPrimitive(com.google.gson.JsonPrimitive g) { super(g); }

    public boolean isString() { return ((com.google.gson.JsonPrimitive) g).isString(); }
    public boolean isNumber() { return ((com.google.gson.JsonPrimitive) g).isNumber(); }
    public boolean isBoolean() { return ((com.google.gson.JsonPrimitive) g).isBoolean(); }
}
