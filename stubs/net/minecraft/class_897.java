// Stand-in for Minecraft's EntityRenderer; drawing is not rebuilt here.
package net.minecraft;

public class class_897<T extends class_1297> {
}
