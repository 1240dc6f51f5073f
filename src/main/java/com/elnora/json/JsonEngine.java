/*
 * Global JSON facade that forwards each call to the IJson given to init. Each call to init
 * replaces the earlier instance, and getInstance throws until init has run at least once.
 */
package com.elnora.json;

/**
 * 全局的JSON引擎，在app入口用具体实现初始化
 */
public class JsonEngine implements IJson {

    private static JsonEngine _instance;

    /**
     * Named like the fromJson parameter, so fromJson has to write this.json to reach the field.
     */
    private final IJson json;

    private JsonEngine(IJson json) {
        this.json = json;
    }

    public static void init(IJson json) {
        _instance = new JsonEngine(json);
    }

    public static JsonEngine getInstance() {
        if (_instance == null) {
            throw new RuntimeException("请在app入口初始化JsonEngine");
        }
        return _instance;
    }

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        return this.json.fromJson(json, clazz);
    }

    @Override
    public String toJson(Object object) {
        return json.toJson(object);
    }
}
