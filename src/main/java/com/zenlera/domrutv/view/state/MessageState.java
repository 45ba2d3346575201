/*
 * Command that carries one message string, returned exactly as it was stored.
 */
package com.zenlera.domrutv.view.state;

import ru.terrakok.cicerone.commands.Command;

public class MessageState implements Command
{
	private String message;

	public MessageState(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
