package app.viewmodel.integral;

/**
 * 描述: 积分回调
 */
public interface IntegralTarget {
}
