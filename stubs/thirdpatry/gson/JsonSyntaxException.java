// Stands in for the renamed copy of Gson (thirdpatry.gson): hands on to the real com.google.code.gson:gson.
package thirdpatry.gson;

public final class JsonSyntaxException extends JsonParseException {
    public JsonSyntaxException(String msg) { super(msg); }
    public JsonSyntaxException(Throwable cause) { super(cause); }
}
