package nlu.request;

/**
 * @description 请求签名器
 */
public class DefaultRequestSigner extends RequestSigner {

}
