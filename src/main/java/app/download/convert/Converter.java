/*
 * A one-way mapping from an In value to an Out value, implemented by each converter in this
 * package.
 */
package app.download.convert;

/**
 * 自定义数据转换器
 */
public interface Converter<In, Out> {

    Out convert(In source);
}
