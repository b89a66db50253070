package com.velnelia.opalyer.util.common;

/**
 * Missing app helper: size units for DensityUtil.formatSize.
 */
public class SizeUnit {

    public enum Unit {
        MB(1024L * 1024L);

        public final long bytes;

        Unit(long bytes) {
            this.bytes = bytes;
        }
    }
}
