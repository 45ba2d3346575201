package dorsafen.cpak.api;

/**
 * PaK state returned by PakCoreDrmAgent::getState(). See PakCoreDrmAgent::EPakState.
 */
public interface IPakCorePakState
{
}
