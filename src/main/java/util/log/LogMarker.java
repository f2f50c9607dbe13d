package util.log;

/**
 * LogMarker - 标记接口
 */
public interface LogMarker {
}
