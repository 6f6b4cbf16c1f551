// Stands in for the renamed copy of Gson (thirdpatry.gson): hands on to the real com.google.code.gson:gson.
package thirdpatry.gson;

public class JsonParseException extends RuntimeException {
    public JsonParseException(String msg) { super(msg); }
    public JsonParseException(Throwable cause) { super(cause); }
    public JsonParseException(String msg, Throwable cause) { super(msg, cause); }
}
