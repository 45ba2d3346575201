/*
 * Supplies CachedRepository2 with the compilation list: fetchFromNetwork asks the middleware for
 * compilations and unwraps their collection field, and getDataClass reports the list class.
 */
package com.zenlera.core.api.repository;

import com.annimon.stream.Optional;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.Compilation;
import com.zenlera.core.api.data.service.CompilationService;
import com.zenlera.core.utils.storage2.Storage;

import io.reactivex.Observable;

public class CompilationRepository extends CachedRepository2<Compilation.CompilationList> implements CompilationService {

	private MiddleWareService middleWare;

	public CompilationRepository(Storage storage, MiddleWareService middleWare) {
		super(storage);
		this.middleWare = middleWare;
	}

	@Override
	protected Observable<Optional<Compilation.CompilationList>> fetchFromNetwork() {
		// A null collection becomes Optional.empty() rather than an error, one Optional for each
		// middleware emission.
		return middleWare.requestCompilations()
				.map(CompilationRepository::extractCompilations)
				.map(Optional::ofNullable);
	}

	private static Compilation.CompilationList extractCompilations(Compilation.Compilations compilations) throws Exception {
		return compilations.collection;
	}

	@Override
	protected Class<Compilation.CompilationList> getDataClass() {
		return Compilation.CompilationList.class;
	}
}
