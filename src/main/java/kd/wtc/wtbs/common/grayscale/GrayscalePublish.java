package kd.wtc.wtbs.common.grayscale;

/**
 * 灰度发布：开启或回收某一功能区域的灰度
 */
public interface GrayscalePublish {

    /**
     * 开启灰度
     */
    void onOpen();

    /**
     * 回收灰度
     */
    void onClose();
}
