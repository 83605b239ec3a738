package com.galvavo.topsyturvy.platform;

import java.util.ServiceLoader;

/** Finds the loader's {@link Platform}: each loader jar names its own in META-INF/services. */
public final class Services {
    public static final Platform PLATFORM = ServiceLoader.load(Platform.class, Services.class.getClassLoader())
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No Platform for this loader"));

    private Services() {
    }
}
