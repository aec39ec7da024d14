// Stand-in for MobTech's PreVerifyResult (cn.fly.verify.pure.entity), which no package registry
// serves: the masked number and the operator whose terms the sign-in page shows.
package cn.fly.verify.pure.entity;

public class PreVerifyResult {

    public static class UiElement {
        private final String operator;

        UiElement(String operator) {
            this.operator = operator;
        }

        public String getPrivacyName() {
            return operator + "认证服务条款";
        }

        public String getPrivacyUrl() {
            return "";
        }

        public String getSlogan() {
            return operator + "提供认证服务";
        }
    }

    private final String securityPhone;
    private final String operator;

    public PreVerifyResult(String securityPhone, String operator) {
        this.securityPhone = securityPhone;
        this.operator = operator;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public String getOperator() {
        return operator;
    }

    public UiElement getUiElement() {
        return new UiElement(operator);
    }
}
