package dorsafen.cpak.api;

/**
 * Log provider given to PakCoreDebugSettings::setLogProvider().
 */
public interface IPakCoreLogProvider
{
}
