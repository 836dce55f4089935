// Stand-in for the Unity engine player activity, which is not rebuilt here.
package com.unity3d.player;

/**
 * Empty in this stub; Unity's class creates and shows its player view.
 */
public class UnityPlayerActivity extends android.app.Activity {
}
