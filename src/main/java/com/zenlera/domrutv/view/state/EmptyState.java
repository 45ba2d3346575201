/*
 * Marker command with no data; only its type tells it apart.
 */
package com.zenlera.domrutv.view.state;

import ru.terrakok.cicerone.commands.Command;

public class EmptyState implements Command
{
	public EmptyState()
	{}
}
