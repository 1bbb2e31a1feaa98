// Stand-in for the Facebook SDK (not served): base type of shareable content.
package com.facebook.share.model;

public abstract class ShareContent {
}
