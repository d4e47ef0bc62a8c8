// Stand-in for Fabric API's FabricDataGenerator: the folder a data-generation run writes to.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public class FabricDataGenerator {
    public final Path output;

    public FabricDataGenerator(Path output) {
        this.output = output;
    }
}
