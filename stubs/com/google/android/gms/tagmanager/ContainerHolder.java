// Stand-in for Google Tag Manager (not served): holds the outcome of loading a container.
package com.google.android.gms.tagmanager;

import com.google.android.gms.common.api.Result;

public interface ContainerHolder extends Result {
}
