// Stand-in for Minecraft 1.18.2's Matrix3f (not the game): a normal matrix (nothing is drawn with it).
package com.mojang.math;

public class Matrix3f {
}
