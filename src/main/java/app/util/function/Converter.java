/*
 * Single-method interface that turns a value of type In into one of type Out.
 */
package app.util.function;

/**
 * 类型转换
 */
public interface Converter<In, Out> {
    Out convert(In object);
}
