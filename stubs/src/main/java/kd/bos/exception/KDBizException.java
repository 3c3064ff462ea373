// Stand-in for the platform class KDBizException: a business error shown to the user.
package kd.bos.exception;

public class KDBizException extends KDException {

    public KDBizException(ErrorCode errorCode) {
        super(errorCode.getMessage());
    }
}
