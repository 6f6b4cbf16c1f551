// Stands in for the renamed copy of Gson (thirdpatry.gson): hands on to the real com.google.code.gson:gson.
package thirdpatry.gson;

import java.lang.reflect.Type;

public final class GsonBuilder {
    private final com.google.gson.GsonBuilder b = Gson.base();

    public GsonBuilder registerTypeAdapter(Type type, Object adapter) {
        if (adapter instanceof JsonDeserializer) {
            JsonDeserializer<?> d = (JsonDeserializer<?>) adapter;
            b.registerTypeAdapter(type, (com.google.gson.JsonDeserializer<Object>) (json, t, ctx) -> {
                try {
                    return d.deserialize(JsonElement.wrap(json), t, new JsonDeserializationContext() {
                        @Override
                        public <R> R deserialize(JsonElement e, Type typeOfT) {
                            return ctx.deserialize(e == null ? null : e.g, typeOfT);
                        }
                    });
                } catch (JsonParseException e) {
                    throw new com.google.gson.JsonParseException(e.getMessage(), e);
                }
            });
        }
        if (adapter instanceof JsonSerializer) {
            @SuppressWarnings("unchecked") JsonSerializer<Object> s = (JsonSerializer<Object>) adapter;
            b.registerTypeAdapter(type, (com.google.gson.JsonSerializer<Object>) (src, t, ctx) -> {
                JsonElement e = s.serialize(src, t, new JsonSerializationContext() {
                    @Override
                    public JsonElement serialize(Object o) { return JsonElement.wrap(ctx.serialize(o)); }

                    @Override
                    public JsonElement serialize(Object o, Type typeOfSrc) { return JsonElement.wrap(ctx.serialize(o, typeOfSrc)); }
                });
                return e == null ? com.google.gson.JsonNull.INSTANCE : e.g;
            });
        }
        return this;
    }

    public GsonBuilder addSerializationExclusionStrategy(ExclusionStrategy s) {
        b.addSerializationExclusionStrategy(wrap(s));
        return this;
    }

    public GsonBuilder addDeserializationExclusionStrategy(ExclusionStrategy s) {
        b.addDeserializationExclusionStrategy(wrap(s));
        return this;
    }

    private static com.google.gson.ExclusionStrategy wrap(ExclusionStrategy s) {
        return new com.google.gson.ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(com.google.gson.FieldAttributes f) { return s.shouldSkipField(new FieldAttributes(f)); }

            @Override
            public boolean shouldSkipClass(Class<?> c) { return s.shouldSkipClass(c); }
        };
    }

    public Gson create() { return new Gson(b.create()); }
}
