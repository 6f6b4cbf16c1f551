/*
 * Abstract base whose subclasses each report a service name.
 */
package b.m.b.c;

/**
 * 接口返回数据的基类：每个返回都带服务名
 */
public abstract class BaseBean {

    public abstract String getServiceName();
}
