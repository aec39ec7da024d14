// Stand-in for MobTech's OperationCallback (cn.fly.verify.common.callback), which no package
// registry serves.
package cn.fly.verify.common.callback;

import cn.fly.verify.common.exception.VerifyException;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);

    public abstract void onFailure(VerifyException e);
}
