// Stand-in for Minecraft 1.18.2's Matrix4f (not the game): a pose matrix (nothing is drawn with it).
package com.mojang.math;

public class Matrix4f {
}
