/*
 * Command that carries a Screen value, set in the constructor and returned by getResult.
 */
package com.zenlera.domrutv.view.state;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.Screen;

public class ResultState implements Command
{
	/** Result value*/
	private Screen result;
	public ResultState(Screen result)
	{
		this.result = result;
	}
	public Screen getResult()
	{
		return result;
	}
}
