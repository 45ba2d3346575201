/*
 * Narrows ReloadableService to Compilation.CompilationList and declares no further methods.
 */
package com.zenlera.core.api.data.service;

import com.zenlera.core.api.entities.Compilation;

public interface CompilationService extends ReloadableService<Compilation.CompilationList> {
}
