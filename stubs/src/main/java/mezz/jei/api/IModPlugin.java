// Stand-in for the host's mezz.jei.api.IModPlugin.
package mezz.jei.api;

/** A JEI plugin, found by its {@link JEIPlugin} annotation; it implements only the steps it needs. */
public interface IModPlugin {
    default void registerItemSubtypes(ISubtypeRegistry p0) {
    }
}
