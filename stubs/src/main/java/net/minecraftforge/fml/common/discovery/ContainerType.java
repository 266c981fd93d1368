// Stand-in for the host's net.minecraftforge.fml.common.discovery.ContainerType.
package net.minecraftforge.fml.common.discovery;

public enum ContainerType {
    DIR, JAR;
}
