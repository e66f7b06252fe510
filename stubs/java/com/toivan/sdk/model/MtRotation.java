// Stand-in for the toivan beauty SDK (com.toivan.sdk): how far the camera image is turned to stand upright.
package com.toivan.sdk.model;

public enum MtRotation {
    CLOCKWISE_90, CLOCKWISE_270
}
