// Stand-in for Brigadier's CommandDispatcher: holds the command tree and parses typed lines against it.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	/**
	 * Walks the tree word by word: a literal matches its name, an argument its type's parse, and a
	 * node whose requirement the source fails is not there for it.
	 */
	public int execute(String line, S source) throws CommandSyntaxException {
		ArgumentBuilder<S> node = root;
		Map<String, Object> arguments = new HashMap<>();
		for (String word : line.trim().split(" +")) {
			ArgumentBuilder<S> next = null;
			CommandSyntaxException error = null;
			// The first fitting child wins with no backtracking; Brigadier weighs every branch and
			// keeps the best parse.
			for (ArgumentBuilder<S> child : node.children) {
				if (!child.requirement.test(source))
					continue;
				if (child.type == null) {
					if (child.name.equals(word))
						next = child;
				} else {
					try {
						arguments.put(child.name, child.type.parse(word));
						next = child;
					} catch (CommandSyntaxException e) {
						error = e;
					}
				}
				if (next != null)
					break;
			}
			if (next == null)
				throw error != null ? error : new CommandSyntaxException((node == root ? "Unknown command: " : "Incorrect argument for command: ") + word);
			node = next;
		}
		if (node.command == null)
			throw new CommandSyntaxException("Unknown or incomplete command");
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
