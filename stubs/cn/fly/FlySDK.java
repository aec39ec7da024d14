// Stand-in for MobTech's FlySDK (cn.fly), which no package registry serves: it keeps the user's
// answer to the privacy policy, without which one-tap sign-in refuses to run.
package cn.fly;

public class FlySDK {

    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
