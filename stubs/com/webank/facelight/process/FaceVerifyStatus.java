// Stand-in for WeBank's FaceVerifyStatus (com.webank.facelight.process), which no package registry
// serves.
package com.webank.facelight.process;

public class FaceVerifyStatus {
    public enum Mode {
        GRADE
    }
}
